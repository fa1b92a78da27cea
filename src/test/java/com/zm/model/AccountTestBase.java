package com.zm.model;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.zm.model.db.UserHelper;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the login, registration and password tests. */
public abstract class AccountTestBase extends AppTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** ButterKnife takes the next click only once the looper has run. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the toast, as the answers arrive from other threads. */
    static void toast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** A check refused the input: its toast shows and nothing was started. */
    static void refused(Activity a, String text) {
        settle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    /** The next screen, once an HTTP answer has started it. */
    static Activity await(final Activity from) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return next(from);
    }

    /** The SMS screen's code went out: its countdown runs. */
    static void codeSent(final Activity sms) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) sms.findViewById(R.id.tv_send_sms)).getText().toString().endsWith("秒后重新发送");
            }
        });
    }

    /** Clicks the view showing the text in the latest dialog. */
    static void clickDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** A restart of the app: the session singleton is gone, the stored login stays. */
    static void restart() throws Exception {
        Field field = UserHelper.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
