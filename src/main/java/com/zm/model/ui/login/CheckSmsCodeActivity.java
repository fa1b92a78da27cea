/*
 * Checks an SMS code for a phone number passed in the intent, then routes by the intent's type
 * extra. A code is requested when the screen opens and again from the send button; a 60-second
 * countdown locks that button only after the server reply passes checkCodeFlag. On continue, the
 * typed code is length-checked, then either passed to PassWordCheckActivity or, for registration,
 * validated on the server before RegisterPassWordActivity opens. When that next screen returns
 * RESULT_OK, this one closes too.
 */
package com.zm.model.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.zm.model.R;
import com.zm.model.api.CustomCallBack;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.PhoneUtils;

/**
 * 找回密码，验证验证码
 */
public class CheckSmsCodeActivity extends BaseActivity {

    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send_sms)
    SuperTextView tvSendSms;
    @BindView(R.id.tv_continue)
    SuperTextView tvContinue;

    //1 忘记密码 ，2 注册，3 重设密码
    private int type = 1;
    private String phone;
    /**
     * Counts down 60 s in 1 s steps. Integer division of the remaining millis gives the label, for
     * example 59 400 ms shows 59. The button is made clickable again only in onFinish.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000L, 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvSendSms.setClickable(false);
            tvSendSms.setText(millisUntilFinished / 1000 + "秒后重新发送");
            tvSendSms.setSolid(getResources().getColor(R.color.gray2));
        }

        @Override
        public void onFinish() {
            tvSendSms.setText("再次发送");
            tvSendSms.setClickable(true);
            tvSendSms.setSolid(getResources().getColor(R.color.appThemeColor));
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.code_check);
        // A missing extra falls back to 1; phone has no default.
        type = getIntent().getIntExtra("type", 1);
        phone = getIntent().getStringExtra("phone");
        // Requests a code every time this screen opens, before any user action.
        smsCodeApi(phone);
    }

    @Override
    protected void updateViews() {

    }

    @OnClick({R.id.tv_send_sms, R.id.tv_continue})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_send_sms:
                smsCodeApi(phone);
                break;
            case R.id.tv_continue:
                //下一步
                String smsCode = etSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    PhoneUtils.showCustomToast("请输入验证码");
                    etSmsCode.requestFocus();
                    return;
                } else if (smsCode.length() < 4) {
                    PhoneUtils.showCustomToast("请输入正确的验证码");
                    etSmsCode.requestFocus();
                    return;
                }

                // A type other than 1, 2 or 3 passes the checks above but does nothing.
                switch (type) {
                    case 1:
                        //重设密码
                        Intent intent = new Intent(this, PassWordCheckActivity.class);
                        // Cases 1 and 3 differ only in this flag; both pass the code and phone on
                        // to the next screen.
                        intent.putExtra("isUpdatePassword", false);
                        intent.putExtra("smsCode", smsCode);
                        intent.putExtra("phone", phone);
                        startActivityForResult(intent, 0);
                        break;
                    case 2:
                        //注册
                        HttpParams params = new HttpParams();
                        params.put("phone", phone);
                        params.put("code", smsCode);
                        // Registration checks the code with the server first and opens the
                        // password screen only when checkCodeFlag returns 0.
                        EasyHttp.post("api/jsonapi/ValidateCode").params(params).execute(new CustomCallBack<String>(CheckSmsCodeActivity.this) {
                            @Override
                            public void onPostSuccess(String s) {
                                if (CustomCallBack.checkCodeFlag(s) == 0) {
                                    Intent intent = new Intent(CheckSmsCodeActivity.this, RegisterPassWordActivity.class);
                                    startActivityForResult(intent, 0);
                                }
                            }
                        });


                        break;
                    case 3:
                        //重设密码
                        Intent intent1 = new Intent(this, PassWordCheckActivity.class);
                        intent1.putExtra("isUpdatePassword", true);
                        intent1.putExtra("smsCode", smsCode);
                        intent1.putExtra("phone", phone);
                        startActivityForResult(intent1, 0);
                        break;
                }
                break;
        }
    }

    private void smsCodeApi(String phone) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);

        EasyHttp.post("api/jsonapi/getcode").params(params).execute(new CustomCallBack<String>(CheckSmsCodeActivity.this) {
            @Override
            public void onPostSuccess(String s) {
                // If the check fails, the button state is left as it was, so the user can retry at
                // once.
                if (CustomCallBack.checkCodeFlag(s) == 0) {
                    timer.start();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three branches use request code 0, so whichever next screen reports RESULT_OK
        // finishes this one too; a cancel leaves it open for another try.
        if (resultCode == RESULT_OK && requestCode == 0) {
            finish();
        }
    }
}
