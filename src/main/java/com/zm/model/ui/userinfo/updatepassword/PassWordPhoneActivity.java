/*
 * Collects the phone number at the start of a password change, prefilled with the stored account
 * when there is one, and validates it on tapping next. A valid number goes to CheckSmsCodeActivity
 * with type 3 and the number as extras.
 */
package com.zm.model.ui.userinfo.updatepassword;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.zm.model.R;
import com.zm.model.db.UserHelper;
import com.zm.model.ui.BaseActivity;
import com.zm.model.ui.login.CheckSmsCodeActivity;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.views.MyEditText;

public class PassWordPhoneActivity extends BaseActivity {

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
    // Prefills only a non-empty stored account and puts the caret at its end; for example, an
    // 11-character account leaves the caret at position 11.
    if (UserHelper.getInstance().getUserAccount() != null
        && !TextUtils.isEmpty(UserHelper.getInstance().getUserAccount())) {
      etPhone.setText(UserHelper.getInstance().getUserAccount());
      etPhone.setSelection(UserHelper.getInstance().getUserAccount().length());
    }
  }

  @Override
  protected void updateViews() {
  }

  @OnClick(R.id.tv_register_next)
  public void onViewClicked() {
    // Input is trimmed first, so whitespace alone counts as empty; each failed check refocuses the
    // field and shows a toast instead of moving on.
    String phone = etPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      etPhone.requestFocus();
      PhoneUtils.showCustomToast("请输入手机号码");
    } else if (!PhoneUtils.isMobileNO(phone)) {
      etPhone.requestFocus();
      PhoneUtils.showCustomToast("请输入正确的手机号码");
    } else {
      startActivity(new Intent(this, CheckSmsCodeActivity.class).putExtra("type", 3)
          .putExtra("phone", phone));
    }
  }
}
