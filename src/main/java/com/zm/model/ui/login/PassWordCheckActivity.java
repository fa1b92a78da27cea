/*
 * Takes a new password twice, checks that both entries are filled and equal after trimming, then
 * posts the phone, password and SMS code to the update-password endpoint. initViews must run
 * before any click, because it reads the phone, code and mode from the launching intent and picks
 * the dialog text that onViewClicked later shows. When the response's checkCodeFlag is 0, a dialog
 * offers the main screen or the way back. For any other flag this callback shows nothing.
 */
package com.zm.model.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.api.CustomCallBack;
import com.zm.model.ui.BaseActivity;
import com.zm.model.ui.MainActivity;
import com.zm.model.utils.ActivityHelper;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.views.BindPhoneDialog;
import com.zm.model.views.MyEditText;

public class PassWordCheckActivity extends BaseActivity {

    @BindView(R.id.et_password)
    MyEditText etPassword;
    @BindView(R.id.et_password_again)
    MyEditText etPasswordAgain;
    @BindView(R.id.tv_commit)
    SuperTextView tvCommit;
    /**
     * Drives two choices: which message the success dialog shows, and what the negative button
     * does.
     */
    private boolean isUpdatePassword;
    private String smsCode;
    private String phone;
    private String message;

    @Override
    protected void updateViews() {
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.code_check);
        // A missing extra reads as false, so a launch without it takes the reset path in both
        // the message text and the return-to-login button.
        isUpdatePassword = getIntent().getBooleanExtra("isUpdatePassword", false);
        // A missing extra leaves the field null, and that null is passed unchanged to params.put
        // when the request is built.
        smsCode = getIntent().getStringExtra("smsCode");
        phone = getIntent().getStringExtra("phone");
        // The message is fixed here once, so the dialog always shows the text for the mode the
        // screen was opened in.
        if (isUpdatePassword) {
            message = getString(R.string.update_password);
        } else {
            message = getString(R.string.bind_tip);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_password_check;
    }


    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Trimming means an input of only spaces counts as empty, and " abc" matches "abc" in the
        // equality check below.
        String password = etPassword.getText().toString().trim();
        String passwordAgain = etPasswordAgain.getText().toString().trim();
        // The checks run in order, and the first one that fails shows a toast, moves focus to the
        // field at fault and returns before any request is built.
        if (TextUtils.isEmpty(password)) {
            PhoneUtils.showCustomToast("请输入您的账号密码");
            etPassword.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(passwordAgain)) {
            PhoneUtils.showCustomToast("请再次输入您的账号密码");
            etPasswordAgain.requestFocus();
            return;
        }
        // The comparison is exact and case-sensitive on the trimmed strings, so "Abc" and "abc"
        // are rejected as different.
        if (!passwordAgain.equals(password)) {
            PhoneUtils.showCustomToast("再次密码输入的不一致");
            etPasswordAgain.requestFocus();
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        // Only the first field's value is sent, which by this point equals the second one.
        params.put("pwd", password);
        params.put("code", smsCode);
        EasyHttp.post("api/jsonapi/UpdatePwd")
                .params(params)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String response) {
                        // Only a flag of 0 opens the dialog; any other value leaves the screen
                        // unchanged in this callback.
                        if (checkCodeFlag(response) == 0) {
                            new BindPhoneDialog.Builder(PassWordCheckActivity.this)
                                    .setMessage(message)
                                    .setPositiveButton("前往首页", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // MainActivity is started before finishAllActivity
                                            // runs, so the new screen is already launched when the
                                            // tracked activities are closed.
                                            startActivity(new Intent(PassWordCheckActivity.this, MainActivity.class));
                                            ActivityHelper.getInstance().finishAllActivity();
                                        }
                                    })
                                    .setNegativeButton("返回登录页", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // After a password update the user goes back to login
                                            // with the tracked activities cleared; in the reset
                                            // flow RESULT_OK is handed back to the caller instead.
                                            if (isUpdatePassword) {
                                                startActivity(new Intent(PassWordCheckActivity.this, LoginActivity.class));
                                                ActivityHelper.getInstance().finishAllActivity();
                                            } else {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        }
                                    }).create().show();
                        }
                    }
                });
    }
}
