/*
 * Launches the splash screen, grants every permission it asks for, and checks that it hands over
 * to MainActivity and closes itself. The test also checks that the main screen has five tabs with
 * the home tab current, that the app singleton is the running application, and that the HTTP
 * client has no debug tag.
 */
package com.zm.model;

import android.Manifest;
import android.content.pm.PackageManager;

import com.zhouyou.http.EasyHttp;
import com.zm.model.application.ZmApplication;
import com.zm.model.ui.MainActivity;
import com.zm.model.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashAsksPermissionsThenOpensMainWithFiveTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The last request must include CAMERA. The grant array below matches its length, so every
        // requested permission is answered as granted.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Advancing the main looper two seconds lets the splash screen's delayed step run before
        // the started activity is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        MainActivity main = (MainActivity) next(splash);
        assertTrue(splash.isFinishing());
        // Robolectric's TabHost keeps the five indicators itself, not in the TabWidget.
        assertEquals(5 + 1, main.mTabHost.getChildCount());
        assertEquals("首页", main.mTabHost.getCurrentTabTag());
        // The running application, and no request log.
        assertSame(RuntimeEnvironment.getApplication(), ZmApplication.getInstance());
        assertNull(EasyHttp.getInstance().getDebugTag());
        // Drains pending work the main screen started, so it doesn't spill into the next test.
        settle();
    }
}
