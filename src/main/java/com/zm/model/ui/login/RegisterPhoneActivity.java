/*
 * Collects a phone number during registration, checks it on the device, and asks the server to
 * validate it before moving on to the SMS code screen. BaseActivity hooks supply the layout and
 * the toolbar title, and ButterKnife wires the next button to onViewClicked. On success the number
 * goes both into the Intent and onto the shared AccountSelectActivity.registerJson object.
 */
package com.zm.model.ui.login;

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
import com.zm.model.utils.PhoneUtils;
import com.zm.model.views.MyEditText;

/**
 * <p>类描述：注册->填写手机号
 * <p>主要接口：弹出提示语，吐司
 */
public class RegisterPhoneActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindView(R.id.tv_register_next)
    SuperTextView tvRegisterNext;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_register_phone;
    }

    @Override
    protected void initViews() {
        getToolbarTitle().setText(R.string.input_phone);
    }

    @Override
    protected void updateViews() {

    }


    @OnClick(R.id.tv_register_next)
    public void onViewClicked() {
        // The input is trimmed, so a number with surrounding spaces passes both checks, and
        // whitespace-only input becomes empty and takes the first branch.
        final String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            etPhone.requestFocus();
            PhoneUtils.showCustomToast("请输入手机号码");
            return;
        } else if (!PhoneUtils.isMobileNO(phone)) {
            etPhone.requestFocus();
            PhoneUtils.showCustomToast("请输入正确的手机号码");
            return;
        } else {
            HttpParams params = new HttpParams();
            params.put("phone", phone);

            // The request is asynchronous. phone is final so that the anonymous callback can
            // capture it after onViewClicked has returned.
            EasyHttp.post("api/jsonapi/ValidatePhone").params(params).execute(new CustomCallBack<String>(this) {
                @Override
                public void onPostSuccess(String s) {
                    // Only a flag of 0 advances. Any other value leaves the user on this screen,
                    // because this callback does nothing else.
                    if (checkCodeFlag(s) == 0) {
                        Intent intent = new Intent(RegisterPhoneActivity.this, CheckSmsCodeActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("phone", phone);
                        AccountSelectActivity.registerJson.setPhone(phone);
                        RegisterPhoneActivity.this.startActivity(intent);
                    }
                }
            });
        }
    }
}
