/*
 * Binds SettingActivity's tvVersion and puts a debounced listener on rel_check_update that calls
 * the no-argument onViewClicked. unbind nulls the field and detaches that listener.
 */
package com.zm.model.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zm.model.R;

/**
 * Binds SettingActivity's version text and sends clicks on the "检查更新" row to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so that unbind can remove the listener, since the row has no field in the activity.
   */
  private View relCheckUpdateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The message names only a method because the row is not a field; a missing row still throws.
    view = Utils.findRequiredView(source, R.id.rel_check_update, "method 'onViewClicked'");
    relCheckUpdateView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // Removed so that a tap after unbind does not start an upgrade check for a screen already torn
    // down.
    relCheckUpdateView.setOnClickListener(null);
    relCheckUpdateView = null;
  }
}
