package com.zm.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.zm.model.db.DbHelper;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.RegisterJson;
import com.zm.model.ui.bottom.HomeFragment;
import com.zm.model.ui.login.AccountSelectActivity;
import com.zm.model.utils.ActivityHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs in the test JVM on a free local port, and the
 * app's address setting points at it before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    /** What the backend stand-in printed: it prints each SMS code there. */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static PrintStream out;

    @BeforeClass
    public static void startBackend() {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (console) {
                    console.write(b);
                }
            }
        }, true));
        server = BackendServer.start(0);
        System.setProperty("zm.base.url", server.getBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("zm.base.url");
        System.setOut(out);
    }

    /** The app keeps its session and screens in singletons; each test starts from none. */
    @Before
    public void clearAppState() throws Exception {
        setStatic(UserHelper.class, "mInstance", null);
        setStatic(ActivityHelper.class, "mInstance", null);
        setStatic(DbHelper.class, "mDaoConfig", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(HomeFragment.class, "city", null);
        AccountSelectActivity.registerJson = new RegisterJson();
    }

    /**
     * Closes the test's windows, so that no layout of theirs is left to run while the next test's
     * application is being made.
     */
    @After
    public void closeWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View view : new java.util.ArrayList<>(windows.getWindowViews())) {
            windows.removeView(view, true);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A form POST to the backend stand-in, as a test's own client. */
    protected static String post(String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes("UTF-8"));
            InputStream in = connection.getInputStream();
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the backend and keeps the session as LoginActivity does. */
    protected static void loginAs(String phone, String pwd) {
        String body = post("api/jsonapi/Login", "phone=" + phone + "&pwd=" + pwd);
        UserHelper.getInstance().saveUserAuth(phone, pwd, true);
        UserHelper.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), body);
        UserHelper.getInstance().setIsLogined(true);
    }

    /** The last SMS code the backend stand-in sent to the phone. */
    protected static String smsCode(String phone) {
        String text;
        synchronized (console) {
            text = new String(console.toByteArray());
        }
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(text);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        if (code == null) {
            fail("no SMS code for " + phone);
        }
        return code;
    }

    /** The VIP dialog: a CommonDialog with VipDialog's message. */
    protected static boolean isVipDialog(Dialog dialog) {
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_dialog_message);
        return message != null && message.getText().toString()
                .equals(RuntimeEnvironment.getApplication().getString(R.string.views_vip_dialog_message));
    }

    /** Clicks, then lets ButterKnife's debounce (re-enabled through the main looper) pass. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view in the tree showing the text, or null. */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds: the app's HTTP answers arrive from other threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in 10 s");
    }

    /** Lets pending HTTP calls finish and the main looper drain. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The next activity the given one started, launched as the app would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
