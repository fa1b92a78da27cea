/*
 * Second step of changing the phone number: on opening it requests an SMS code for the number
 * passed in, then submits the entered code to the UpdatePhone endpoint. A successful send starts a
 * 60-second countdown that locks the resend button. A successful update removes two stored entries
 * for the current account, closes the tracked activities, marks the user logged out and opens
 * MainActivity.
 */
package com.zm.model.ui.userinfo.updatephone;

import android.app.Activity;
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
import com.zm.model.db.UserHelper;
import com.zm.model.ui.BaseActivity;
import com.zm.model.ui.MainActivity;
import com.zm.model.utils.ActivityHelper;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.utils.SharedPreferencesUtils;

public class UpdatePhoneSmsCodeActivity extends BaseActivity {

  @BindView(R.id.et_sms_code)
  EditText etSmsCode;
  @BindView(R.id.tv_send_sms)
  SuperTextView tvSendSms;

  /**
   * Read once from the "phone" extra in initViews and reused for every resend and for the update
   * request.
   */
  private String phone;
  /**
   * Runs for 60000 ms with 1000 ms ticks; the label uses integer division, so 59999 ms left shows
   * 59.
   */
  private CountDownTimer timer = new CountDownTimer(60000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      // Reapplied on every tick, so the button stays unclickable and grey for the whole countdown;
      // onFinish restores clickability and the theme colour.
      tvSendSms.setClickable(false);
      tvSendSms.setText((millisUntilFinished / 1000) + "秒后重新发送");
      tvSendSms.setSolid(getResources().getColor(R.color.gray2));//倒计时中不可按，颜色变灰
    }

    @Override
    public void onFinish() {
      tvSendSms.setText("再次发送");
      tvSendSms.setClickable(true);//倒计时结束，可按
      tvSendSms.setSolid(getResources().getColor(R.color.appThemeColor));
    }
  };

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_update_phone_sms_code;
  }

  @Override
  protected void initViews() {
    getToolbarTitle().setText(R.string.code_check);
    phone = getIntent().getStringExtra("phone");
    // Requests a code as soon as the screen opens, so the user receives one without tapping
    // resend.
    smsCodeApi(phone);
  }

  @Override
  protected void updateViews() {
  }

  private void smsCodeApi(String phone) {
    HttpParams httpParams = new HttpParams();
    httpParams.put("phone", phone);
    EasyHttp.post("api/jsonapi/getcode").params(httpParams).execute(new CustomCallBack<String>(this) {
      @Override
      public void onPostSuccess(String response) {
        // The countdown starts only when the response flag is 0; any other outcome leaves the
        // button clickable so the user can retry.
        if (CustomCallBack.checkCodeFlag(response) == 0) {
          timer.start();
        }
      }
    });
  }

  @OnClick({R.id.tv_send_sms, R.id.tv_continue})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_send_sms:
        smsCodeApi(phone);
        break;
      case R.id.tv_continue:
        String code = etSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
          PhoneUtils.showCustomToast("请输入验证码");
          etSmsCode.requestFocus();
        } else if (code.length() < 4) {
          PhoneUtils.showCustomToast("请输入正确的验证码");
          etSmsCode.requestFocus();
        } else {
          HttpParams httpParams = new HttpParams();
          // The session token travels with the new phone and code.
          httpParams.put("token", UserHelper.getInstance().getToken(this));
          httpParams.put("phone", phone);
          httpParams.put("code", code);
          EasyHttp.post("api/jsonapi/UpdatePhone").params(httpParams).execute(new CustomCallBack<String>(this) {
            @Override
            public void onPostSuccess(String response) {
              if (CustomCallBack.checkCodeFlag(response) == 0) {
                // Both keys are prefixed with the account UserHelper returns at this point, before
                // the login entity is set to null below.
                SharedPreferencesUtils.remove(UserHelper.getInstance().getUserAccount() + "merchant_sp_file_auth_key");
                SharedPreferencesUtils.remove(UserHelper.getInstance().getUserAccount() + "merchant_sp_file_LOGIN_ENTITY");
                // Closes the tracked activities, then starts MainActivity fresh with login
                // cleared.
                ActivityHelper.getInstance().finishAllActivity();
                UserHelper.getInstance().setloginEntity(UpdatePhoneSmsCodeActivity.this,null);
                UserHelper.getInstance().setIsLogined(false);
                Intent intent = new Intent(UpdatePhoneSmsCodeActivity.this, MainActivity.class);
                startActivity(intent);
              }
            }
          });
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Finishes this screen only for an OK result with request code 0; every other result is
    // ignored.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 0) {
        finish();
      }
    }
  }
}
