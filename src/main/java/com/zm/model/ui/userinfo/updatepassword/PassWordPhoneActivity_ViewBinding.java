/*
 * Binds PassWordPhoneActivity's phone field and next button and routes the button's debounced
 * clicks to the activity's no-argument onViewClicked. unbind clears both fields and detaches the
 * listener, and it may run only once.
 */
package com.zm.model.ui.userinfo.updatepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.zm.model.R;
import com.zm.model.views.MyEditText;

public class PassWordPhoneActivity_ViewBinding implements Unbinder {
  private PassWordPhoneActivity target;

  private View tvRegisterNextView;

  @UiThread
  public PassWordPhoneActivity_ViewBinding(PassWordPhoneActivity target) {
    // The window's decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassWordPhoneActivity_ViewBinding(final PassWordPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEditText.class);
    // The button is fetched once, untyped, so the same instance is cast into tvRegisterNext and
    // also gets the listener; a missing id or a non-SuperTextView view throws here.
    view = Utils.findRequiredView(source, R.id.tv_register_next, "field 'tvRegisterNext' and method 'onViewClicked'");
    target.tvRegisterNext = Utils.castView(view, R.id.tv_register_next, "field 'tvRegisterNext'", SuperTextView.class);
    tvRegisterNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view argument is dropped because the activity's handler takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassWordPhoneActivity target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvRegisterNext = null;

    // Detaching the listener releases the activity that the anonymous listener captured.
    tvRegisterNextView.setOnClickListener(null);
    tvRegisterNextView = null;
  }
}
