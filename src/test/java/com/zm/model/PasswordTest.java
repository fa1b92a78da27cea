/*
 * Covers the forgotten password, the changed password and the changed phone, each passing through
 * the SMS code screen. newPassword drives the part the first two share. It enters the code that
 * smsCode returns for the phone and waits until the latest dialog is a CommonDialog before tapping
 * 返回登录页. It then returns the password screen, so callers can check its result and what comes next.
 * logsIn checks the outcome on the server by posting to the Login API and looking for code 0 in
 * the reply.
 */
package com.zm.model;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zm.model.db.UserHelper;
import com.zm.model.ui.MainActivity;
import com.zm.model.ui.login.LoginActivity;
import com.zm.model.ui.userinfo.UpdateUserInfoActivity;
import com.zm.model.views.CommonDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten, changed password and change of phone: each through the SMS code. */
public class PasswordTest extends AccountTestBase {

    /** From the SMS screen on: code, new password twice, UpdatePwd; answers the dialog's message. */
    private static Activity newPassword(Activity sms, String phone, String pwd) {
        codeSent(sms);
        type(sms, R.id.et_sms_code, smsCode(phone));
        click(sms, R.id.tv_continue);
        Activity check = next(sms);
        type(check, R.id.et_password, pwd);
        type(check, R.id.et_password_again, pwd);
        click(check, R.id.tv_commit);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any other dialog that is latest keeps this waiting, so the button is only looked
                // up in the CommonDialog.
                return ShadowDialog.getLatestDialog() instanceof CommonDialog;
            }
        });
        clickDialog("返回登录页");
        return check;
    }

    private static boolean logsIn(String phone, String pwd) {
        // The body is a raw form string, so phone and pwd go in unencoded; the values used here
        // are digits only.
        return post("api/jsonapi/Login", "phone=" + phone + "&pwd=" + pwd).contains("\"code\":0");
    }

    @Test
    public void aForgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, "13800000000");
        click(login, R.id.tv_forget_password);
        Activity sms = next(login);
        Activity check = newPassword(sms, "13800000000", "654321");
        // The dialog is still the latest one after its button was tapped, so its message can be
        // read here.
        assertEquals("密码重置成功，请使用新密码登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertTrue(check.isFinishing());
        // The result is handed back by hand: the SMS screen must finish once the password screen
        // returns RESULT_OK.
        shadowOf(sms).receiveResult(check.getIntent(), Activity.RESULT_OK, null);
        assertTrue(sms.isFinishing());

        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        // The old password is refused with this toast before the new one logs in.
        toast("账号或密码错误");
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        assertTrue(await(login) instanceof MainActivity);
        settle();
    }

    @Test
    public void aChangedPasswordSendsBackToLogin() {
        loginAs("13900000000", "123456");
        Activity settings = start(UpdateUserInfoActivity.class, new Intent().putExtra("isModel", false));
        click(settings, R.id.rel_setting_password);
        Activity phone = next(settings);
        // The phone field is filled in from the logged-in account.
        assertEquals("13900000000", ((TextView) phone.findViewById(R.id.et_phone)).getText().toString());
        click(phone, R.id.tv_register_next);
        Activity check = newPassword(next(phone), "13900000000", "777777");
        // After the dialog the password screen opens the login screen, and the settings screen
        // underneath has finished.
        assertTrue(next(check) instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        assertTrue(logsIn("13900000000", "777777"));
        assertFalse(logsIn("13900000000", "123456"));
        settle();
    }

    @Test
    public void aChangeOfPhoneLogsOutAndTheNewPhoneLogsIn() {
        // Registers 13600000001 with type 1 so that this account's phone can be changed to
        // 13600000002.
        post("api/jsonapi/Register", "phone=13600000001&pwd=123456&type=1");
        loginAs("13600000001", "123456");
        Activity settings = start(UpdateUserInfoActivity.class, new Intent().putExtra("isModel", false));
        click(settings, R.id.rel_update_phone);
        Activity phone = next(settings);
        type(phone, R.id.et_phone, "13600000002");
        click(phone, R.id.tv_register_next);
        Activity sms = next(phone);
        codeSent(sms);
        type(sms, R.id.et_sms_code, smsCode("13600000002"));
        click(sms, R.id.tv_continue);
        // Changing the phone logs the user out locally: not logged in and an empty token, with the
        // app back on MainActivity.
        assertTrue(await(sms) instanceof MainActivity);
        assertFalse(UserHelper.getInstance().isLogined());
        assertEquals("", UserHelper.getInstance().getToken(sms));
        assertTrue(settings.isFinishing() && sms.isFinishing());
        // The password stays 123456, but only the new phone logs in with it.
        assertTrue(logsIn("13600000002", "123456"));
        assertFalse(logsIn("13600000001", "123456"));
        settle();
    }
}
