/*
 * Binds ModelSearchResultActivity's rv and swipeRefresh fields to views found under a source view,
 * and routes back-button clicks to onViewClicked through a debouncing listener. unbind clears
 * these bindings and may run only once.
 */
package com.zm.model.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zm.model.R;

public class ModelSearchResultActivity_ViewBinding implements Unbinder {
  private ModelSearchResultActivity target;

  private View llBackView;

  @UiThread
  public ModelSearchResultActivity_ViewBinding(ModelSearchResultActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set for the
    // required views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelSearchResultActivity_ViewBinding(final ModelSearchResultActivity target, View source
  ) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener.
    llBackView = view;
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
    ModelSearchResultActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeRefresh = null;

    // Detaching the listener drops its reference to the activity, which the listener holds through
    // target.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
