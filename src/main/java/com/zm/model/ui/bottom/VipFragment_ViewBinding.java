/*
 * Looks up each required view of a VipFragment in the source view, stores it in the fragment's
 * fields, and wires three debounced click handlers to its onViewClicked methods; unbind clears
 * those fields and listeners again. A required id missing from the layout makes the lookup throw,
 * so all five ids must be present.
 */
package com.zm.model.ui.bottom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zm.model.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  /**
   * Kept so that unbind can remove the listener; the same holds for the two fields below.
   */
  private View imgTopView;

  private View tvVipAddressView;

  private View llVipSearchView;

  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
    target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
    imgTopView = view;
    // Debounced, so rapid repeated taps run the handler once; this one calls the no-argument
    // overload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_address, "field 'tvVipAddress' and method 'onViewClicked'");
    target.tvVipAddress = Utils.castView(view, R.id.tv_vip_address, "field 'tvVipAddress'", TextView.class);
    tvVipAddressView = view;
    // Passes the clicked view so that onViewClicked(View) can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_search, "field 'llVipSearch' and method 'onViewClicked'");
    target.llVipSearch = Utils.castView(view, R.id.ll_vip_search, "field 'llVipSearch'", LinearLayout.class);
    llVipSearchView = view;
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
    VipFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeRefresh = null;
    target.imgTop = null;
    target.tvVipAddress = null;
    target.llVipSearch = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    imgTopView.setOnClickListener(null);
    imgTopView = null;
    tvVipAddressView.setOnClickListener(null);
    tvVipAddressView = null;
    llVipSearchView.setOnClickListener(null);
    llVipSearchView = null;
  }
}
