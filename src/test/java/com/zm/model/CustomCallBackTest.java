/*
 * Sends real EasyHttp posts to the local backend, each with a CustomCallBack bound to a
 * SettingActivity, and records in successes what reaches onPostSuccess. Each test picks a request
 * whose answer takes a different path through the callback. Because answers arrive from other
 * threads, each test waits on the latest toast or on successes. It then checks the toast text, the
 * activity started and that nothing reached success wrongly. The last test points EasyHttp at a
 * closed local port so the call itself fails.
 */
package com.zm.model;

import android.app.Activity;
import android.app.Dialog;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rule every call rests on: what CustomCallBack does with each answer code and with a failed call. */
public class CustomCallBackTest extends AppTest {

    /**
     * JUnit creates a new test object per method, so each test starts with an empty list.
     */
    private final List<String> successes = new ArrayList<>();

    /**
     * The activity serves only as a live context for the callback; its own behaviour is not
     * checked.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** A call through EasyHttp with a real CustomCallBack whose context is the given screen. */
    private void call(Activity screen, String name, String... keysAndValues) {
        HttpParams params = new HttpParams();
        // keysAndValues must come in key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key, and none sends no params.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The path is relative; EasyHttp joins it to its current base URL, which
        // aFailedCallToastsTheError repoints.
        EasyHttp.post("api/jsonapi/" + name).params(params).execute(new CustomCallBack<String>(screen) {
            @Override
            public void onPostSuccess(String s) {
                successes.add(s);
            }
        });
    }

    @Test
    public void codeZeroReachesOnPostSuccessAndAnotherCodeToastsItsMessage() {
        Activity screen = screen();
        call(screen, "index");
        // Exactly one success: the index answer passes through to onPostSuccess with its body,
        // which holds a banners key.
        waitFor(() -> successes.size() == 1);
        assertTrue(successes.get(0).contains("\"banners\""));
        // Robolectric resets toasts for each test, so null means the success path showed none.
        assertNull(ShadowToast.getTextOfLatestToast());
        call(screen, "Login", "phone", "13800000000", "pwd", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, successes.size());
        // nextStarted yields a class name or null, as the comparison below shows; the error path
        // started nothing.
        assertNull(TabsTest.nextStarted(screen));
    }

    @Test
    public void codeMinusTwoOpensLoginAndToasts() {
        Activity screen = screen();
        // An empty token gets the not-logged-in answer, which must open the login screen rather
        // than reach success.
        call(screen, "My", "token", "");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("com.zm.model.ui.login.LoginActivity", TabsTest.nextStarted(screen));
        assertTrue(successes.isEmpty());
    }

    @Test
    public void codeOneShowsTheVipDialogWhoseButtonsLeaveTheScreen() {
        loginAs("13800000000", "123456");
        String token = UserHelper.getInstance().getToken(RuntimeEnvironment.getApplication());
        // The same flow runs once per dialog button, each on a new screen, since either button
        // closes the dialog and finishes the screen.
        for (int button : new int[]{R.id.tv_dialog_positive, R.id.tv_dialog_negative}) {
            Activity screen = screen();
            call(screen, "VIPModel", "token", token, "page", "1", "size", "10");
            // Both conditions, because the latest dialog may not yet be the VIP one or may not be
            // showing.
            waitFor(() -> isVipDialog(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(screen.isFinishing());
            // Only the positive button starts the recharge screen; the negative one finishes the
            // screen with nothing started.
            assertEquals(button == R.id.tv_dialog_positive ? "com.zm.model.ui.activity.MemberRechargeActivity" : null,
                    TabsTest.nextStarted(screen));
        }
        assertTrue(successes.isEmpty());
    }

    @Test
    public void aFailedCallToastsTheError() throws Exception {
        // Binding port 0 yields a free port; once it is closed nothing listens there, so
        // connecting is refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // Repoints EasyHttp's shared base URL, so the relative path in call resolves to the dead
        // port.
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:" + port + "/");
        Activity screen = screen();
        call(screen, "index");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is also the assertion message, so a failure shows what was actually
        // shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Connection refused"));
        assertTrue(successes.isEmpty());
    }
}
