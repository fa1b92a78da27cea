/*
 * Binds UpdatePhoneActivity's phone field and attaches a debounced click listener to the next
 * button. The button has no activity field, so the private reference kept here is the only way
 * unbind can later detach its listener.
 */
package com.zm.model.ui.userinfo.updatephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zm.model.R;
import com.zm.model.views.MyEditText;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View tvRegisterNextView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEditText.class);
    // The view is never cast, so any widget type with this id is accepted; the description names
    // only the method, for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_register_next, "method 'onViewClicked'");
    tvRegisterNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;

    // Removing the listener drops its captured reference to the activity.
    tvRegisterNextView.setOnClickListener(null);
    tvRegisterNextView = null;
  }
}
