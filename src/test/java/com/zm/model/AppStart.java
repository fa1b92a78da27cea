/*
 * A single test walks the app's launch path in order. It checks the backend address property,
 * grants the permissions the screens ask for, and builds the splash from the launcher intent. It
 * then advances the looper two seconds so the splash can start its successor, and builds
 * MainActivity from that intent. Between screens, run pumps the main looper for a fixed time so
 * answers from worker threads land, and screenshot renders the window into a PNG. Each screen is
 * built from the intent the previous one started, so the steps cannot be reordered.
 */
package com.zm.model;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zm.model.ui.MainActivity;
import com.zm.model.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric, its host, against the backend at -Dzm.base.url, from the
 * launcher intent on to MainActivity and its tabs, saving a screenshot of each screen it reaches
 * under target/screens/. Not part of the test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Fails at once, with the hint as its message, when the property is unset.
        assertNotNull("start the backend and pass -Dzm.base.url=http://127.0.0.1:PORT/", System.getProperty("zm.base.url"));
        // Granted before any activity exists, so permission checks made while the screens start
        // already see them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // The manifest's launcher intent, so the run starts where a tap on the app icon would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        screenshot(splash, "1-splash");
        // Advances the main looper two seconds so messages the splash posted with a delay run; the
        // intent they start is read next.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // getNextStartedActivity also removes the intent it returns from the shadow's queue.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The intent is passed on as is, but the class built here is always MainActivity, whatever
        // component the intent names.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Three seconds of pumping for the home tab's HTTP answers and image loads.
        run(3000);
        screenshot(main, "2-home");
        // Switches to the second tab through the activity's tab host field directly, with no
        // click.
        main.mTabHost.setCurrentTab(1);
        run(2000);
        screenshot(main, "3-find");
    }

    /** Lets the app's HTTP calls and image loads finish. */
    private static void run(long millis) throws InterruptedException {
        // Sleeps between idles so worker threads can post their results; each idle then runs what
        // arrived.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // A last idle after the deadline runs whatever was posted during the final sleep.
        ShadowLooper.idleMainLooper();
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360 by 640 dp screen at xhdpi, where one dp is two
        // pixels; measuring and laying out at exactly that size fills the whole bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is not checked; it is also false when the folder already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screens/" + name + ".png");
    }
}
