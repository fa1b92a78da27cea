/*
 * Binds the code field and resend button onto UpdatePhoneSmsCodeActivity and sends clicks from
 * both the resend and continue views to onViewClicked(View), which tells them apart by id. The
 * continue view has no activity field, so the private reference kept here is the only way to
 * remove its listener. unbind clears the fields and both listeners, and it may run only once.
 */
package com.zm.model.ui.userinfo.updatephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.zm.model.R;

public class UpdatePhoneSmsCodeActivity_ViewBinding implements Unbinder {
  private UpdatePhoneSmsCodeActivity target;

  private View tvSendSmsView;

  private View tvContinueView;

  @UiThread
  public UpdatePhoneSmsCodeActivity_ViewBinding(UpdatePhoneSmsCodeActivity target) {
    // The decor view is the search root, so call it after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneSmsCodeActivity_ViewBinding(final UpdatePhoneSmsCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
    // Cast to SuperTextView because the activity's countdown changes its text, clickability and
    // fill colour; any other widget type fails here at bind time.
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", SuperTextView.class);
    tvSendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Continue is looked up only for its click and is not cast, so any view type with this id
    // works.
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneSmsCodeActivity target = this.target;
    // Throws on a repeated unbind, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSmsCode = null;
    target.tvSendSms = null;

    // Both listeners capture the activity, so each one is detached before its reference is
    // dropped.
    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
  }
}
