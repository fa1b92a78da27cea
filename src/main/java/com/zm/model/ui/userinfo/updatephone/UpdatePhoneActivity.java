/*
 * First step of changing the phone number: validates the typed number and, when it is valid, opens
 * UpdatePhoneSmsCodeActivity with it in the "phone" extra.
 */
package com.zm.model.ui.userinfo.updatephone;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.zm.model.R;
import com.zm.model.ui.BaseActivity;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.views.MyEditText;

public class UpdatePhoneActivity extends BaseActivity {

  @BindView(R.id.et_phone)
  MyEditText etPhone;

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_update_phone;
  }

  @Override
  protected void initViews() {
    getToolbarTitle().setText(R.string.input_phone);
  }

  @Override
  protected void updateViews() {
  }

  /**
   * The next button has no field here, only this click handler; trimmed input that is empty or
   * fails PhoneUtils.isMobileNO refocuses the field and shows a toast.
   */
  @OnClick(R.id.tv_register_next)
  public void onViewClicked() {
    String phone = etPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      etPhone.requestFocus();
      PhoneUtils.showCustomToast("请输入手机号码");
    } else if (!PhoneUtils.isMobileNO(phone)) {
      etPhone.requestFocus();
      PhoneUtils.showCustomToast("请输入正确的手机号码");
    } else {
      startActivity(
          new Intent(this, UpdatePhoneSmsCodeActivity.class).putExtra("phone", phone));
    }
  }
}
