/*
 * Binds ModelSortActivity's ten view fields to views found under a source view. Clicks on the back
 * control and on the search button both go to onViewClicked, which tells them apart by view id,
 * each through a debouncing listener. The two clickable views are also kept here so unbind can
 * remove their listeners. unbind nulls every bound field and detaches both listeners, and it may
 * run only once.
 */
package com.zm.model.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.sunfusheng.GlideImageView;
import com.zm.model.R;

public class ModelSortActivity_ViewBinding implements Unbinder {
  private ModelSortActivity target;

  private View llBackView;

  private View tvSearchView;

  @UiThread
  public ModelSortActivity_ViewBinding(ModelSortActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set for the
    // required views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelSortActivity_ViewBinding(final ModelSortActivity target, View source) {
    this.target = target;

    View view;
    // ll_back serves both as a field and as a click source, so it is looked up once and then cast;
    // a view of the wrong type fails with its id and field named in the message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so unbind can detach this listener.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Same single lookup for tv_search, which is both the tvSearch field and the second click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", SuperTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", GlideImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelSortActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call fails at the
    // check above.
    this.target = null;

    target.llBack = null;
    target.tvCenterTitle = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.img = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.imgRight = null;
    target.rv = null;
    target.swipeRefresh = null;

    // Detaching both listeners drops their references to the activity, which they hold through
    // target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
