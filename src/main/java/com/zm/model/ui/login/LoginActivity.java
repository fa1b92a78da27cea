/*
 * Handles phone-and-password login and links to registration and password reset. onViewClicked
 * branches on the clicked view's id. The login branch validates the inputs and posts them; on a
 * success code it stores the credentials and user info, opens MainActivity and finishes the
 * tracked activities. The register branch opens AccountSelectActivity. The forgot-password branch
 * checks the number and opens CheckSmsCodeActivity with it. A failed check focuses the bad field
 * and shows a toast instead of sending anything.
 */
package com.zm.model.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.api.CustomCallBack;
import com.zm.model.db.UserHelper;
import com.zm.model.ui.BaseActivity;
import com.zm.model.ui.MainActivity;
import com.zm.model.utils.ActivityHelper;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.views.MyEditText;

/**
 * 登录：手机号 + 密码，另有注册和忘记密码入口
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindView(R.id.et_password)
    MyEditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.screen_login);
    }

    @Override
    protected void updateViews() {

    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        // One handler serves three views, so the id picks the branch; any other id matches no case
        // and nothing happens.
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, AccountSelectActivity.class));
                break;
            case R.id.tv_forget_password: {
                // The SMS code goes to the number typed here, so it must be a valid mobile number.
                String phone = etPhone.getText().toString().trim();
                if (!PhoneUtils.isMobileNO(phone)) {
                    etPhone.requestFocus();
                    PhoneUtils.showCustomToast("请输入正确的手机号码");
                    return;
                }
                Intent intent = new Intent(this, CheckSmsCodeActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("phone", phone);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Checks run in order: empty phone, malformed phone, empty password. The first failure focuses
     * its field and returns, so at most one toast shows and no request is sent. Both values are
     * trimmed, so a password with spaces at the ends is sent and saved without them.
     */
    private void login() {
        final String phone = etPhone.getText().toString().trim();
        final String pwd = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            etPhone.requestFocus();
            PhoneUtils.showCustomToast("请输入手机号码");
            return;
        } else if (!PhoneUtils.isMobileNO(phone)) {
            etPhone.requestFocus();
            PhoneUtils.showCustomToast("请输入正确的手机号码");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            etPassword.requestFocus();
            PhoneUtils.showCustomToast("请输入密码");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("pwd", pwd);
        // The callback gets the raw response text. Only a code of 0 from checkCodeFlag counts as
        // success; any other code leaves the user on this screen with the inputs as typed.
        EasyHttp.post("api/jsonapi/Login")
                .params(params)
                .execute(new CustomCallBack<String>(this) {
                    @Override
                    public void onPostSuccess(String s) {
                        if (checkCodeFlag(s) == 0) {
                            // 登录成功：与注册成功后一样保存登录信息，回到首页
                            UserHelper.getInstance().saveUserAuth(phone, pwd, true);
                            UserHelper.getInstance().saveUserInfo(LoginActivity.this, s);
                            UserHelper.getInstance().setIsLogined(true);

                            // MainActivity is started first. finishAllActivity then closes every
                            // activity recorded in ActivityHelper at that moment, including this
                            // login screen.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            ActivityHelper.getInstance().finishAllActivity();
                        }
                    }
                });
    }
}
