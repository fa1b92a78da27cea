/*
 * Connects ServiceFragment's views from a given root view. The constructor fills the two fields
 * and puts a debouncing click listener on the call button. unbind clears those fields and the
 * listener and sets target to null, so it can run only once; a second call throws.
 */
package com.zm.model.ui.bottom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zm.model.R;

/**
 * Binds ServiceFragment's back view and phone text, and sends clicks on the call button to
 * onViewClicked.
 */
public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Kept only so unbind can remove the listener, because the call button has no field in the
   * fragment.
   */
  private View tvCallView;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarBack = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    tvCallView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens the dialer once.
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
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.tvPhone = null;

    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
