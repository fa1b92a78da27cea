/*
 * Binds MemberRechargeActivity's refresh layout, description text and RecyclerView from the source
 * view into the target's fields and attaches no listeners. unbind nulls the three fields and may
 * run only once.
 */
package com.zm.model.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zm.model.R;

public class MemberRechargeActivity_ViewBinding implements Unbinder {
  private MemberRechargeActivity target;

  @UiThread
  public MemberRechargeActivity_ViewBinding(MemberRechargeActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberRechargeActivity_ViewBinding(MemberRechargeActivity target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvMemberDesc = Utils.findRequiredViewAsType(source, R.id.tv_member_desc, "field 'tvMemberDesc'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRechargeActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.tvMemberDesc = null;
    target.rv = null;
  }
}
