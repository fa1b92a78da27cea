/*
 * Binds HomeFragment's views to a source view. The constructor looks up each required view by id,
 * casts it to the type of its field and stores it on the target. It also attaches click listeners
 * to the address text, the search box and the "more" row, and all three call target.onViewClicked.
 * unbind does the reverse: it nulls all thirteen view fields, removes the three listeners and
 * clears the target, so a second call throws.
 */
package com.zm.model.ui.bottom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wikikii.bannerlib.banner.LoopLayout;
import com.wikikii.bannerlib.banner.view.BannerBgContainer;
import com.zm.model.R;
import com.zm.model.views.ImageCycleView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept apart from the target's field so unbind can still remove this view's click listener after
   * that field has been nulled.
   */
  private View tvAddressView;

  private View llSearchView;

  private View llMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.relBg = Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'relBg'", RelativeLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.relBg2 = Utils.findRequiredViewAsType(source, R.id.rel_bg2, "field 'relBg2'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The view is fetched untyped first because the same instance is both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled. It passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerBgContainer = Utils.findRequiredViewAsType(source, R.id.banner_bg_container, "field 'bannerBgContainer'", BannerBgContainer.class);
    target.loopLayout = Utils.findRequiredViewAsType(source, R.id.loop_layout, "field 'loopLayout'", LoopLayout.class);
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customBanner = Utils.findRequiredViewAsType(source, R.id.custom_img_cycle, "field 'customBanner'", ImageCycleView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. The check below makes
    // a second unbind throw instead of silently doing nothing.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relBg = null;
    target.appbarLayout = null;
    target.relBg2 = null;
    target.swipeRefresh = null;
    target.tvAddress = null;
    target.llSearch = null;
    target.bannerBgContainer = null;
    target.loopLayout = null;
    target.rvSort = null;
    target.llMore = null;
    target.customBanner = null;
    target.tabLayout = null;
    target.vp = null;

    // Detaching the listeners stops these views from holding the anonymous classes that capture
    // the fragment.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
