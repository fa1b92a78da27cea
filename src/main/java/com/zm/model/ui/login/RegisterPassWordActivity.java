/*
 * One registration step: takes a password twice and checks that both are filled and equal after
 * trimming. It then stores the password in the static registration object held by
 * AccountSelectActivity and opens PerfectInfoActivity. No request is sent from this screen.
 */
package com.zm.model.ui.login;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.zm.model.R;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.views.MyEditText;

public class RegisterPassWordActivity extends BaseActivity {


    @BindView(R.id.et_password)
    MyEditText etPassword;
    @BindView(R.id.et_password_again)
    MyEditText etPasswordAgain;
    @BindView(R.id.tv_commit)
    SuperTextView tvCommit;
    private  String smsCode;
    @Override
    protected void updateViews() {

    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.setting_password);
          smsCode = getIntent().getStringExtra("smsCode");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_register_password;
    }


    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Trimming means input of only spaces counts as empty, and padded entries compare equal to
        // their unpadded form.
        String password = etPassword.getText().toString().trim();
        String passWordAgain = etPasswordAgain.getText().toString().trim();
        // The first failed check shows a toast, focuses the field at fault and returns, so the
        // next screen opens only when all three checks pass.
        if (TextUtils.isEmpty(password)){
            PhoneUtils.showCustomToast("请输入您的账号密码");
            etPassword.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(passWordAgain)){
            PhoneUtils.showCustomToast("请再次输入您的账号密码");
            etPasswordAgain.requestFocus();
            return;
        }
        if (!passWordAgain.equals(password)){
            PhoneUtils.showCustomToast("再次密码输入的不一致");
            etPasswordAgain.requestFocus();
            return;
        }
        //去下一页
        Intent intent = new Intent(this,PerfectInfoActivity.class);
        // The password goes into the static registerJson object shared across the registration
        // screens rather than into the intent; it is written before the next screen starts.
        AccountSelectActivity.registerJson.setPwd(password);
        startActivity(intent);
    }
}
