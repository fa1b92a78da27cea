/*
 * Binds MemberDetailActivity's views: the constructor finds each required view by id, casts it
 * into the target's field, and gives the buy button and both checkboxes debounced click listeners
 * that all call onViewClicked. The three clickable views are kept in fields so unbind can detach
 * their listeners. unbind nulls every field it bound and may be called only once.
 */
package com.zm.model.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.sunfusheng.GlideImageView;
import com.zm.model.R;

public class MemberDetailActivity_ViewBinding implements Unbinder {
  private MemberDetailActivity target;

  private View tvBuyView;
  private View cbZhifubaoView;
  private View cbWeixinView;

  @UiThread
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    // The one-argument form looks views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDetailActivity_ViewBinding(final MemberDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout changes fail at bind time.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", GlideImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", SuperTextView.class);
    // Kept so unbind can remove the click listener from the same view.
    tvBuyView = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives before the previous one is
    // handled, so a double tap on buy does not start two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaidMoney = Utils.findRequiredViewAsType(source, R.id.tv_paid_money, "field 'tvPaidMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao' and method 'onViewClicked'");
    target.cbZhifubao = Utils.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'", CheckBox.class);
    cbZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin' and method 'onViewClicked'");
    target.cbWeixin = Utils.castView(view, R.id.cb_weixin, "field 'cbWeixin'", CheckBox.class);
    cbWeixinView = view;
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
    MemberDetailActivity target = this.target;
    // Clearing target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvDesc = null;
    target.tvBuy = null;
    target.tvPaidMoney = null;
    target.cbZhifubao = null;
    target.cbWeixin = null;

    // Detaching listeners drops their references to the activity.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    cbZhifubaoView.setOnClickListener(null);
    cbZhifubaoView = null;
    cbWeixinView.setOnClickListener(null);
    cbWeixinView = null;
  }
}
