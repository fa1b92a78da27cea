/*
 * Pairs field lookups with click wiring. Two of the clickable views are also activity fields
 * (relSelectCountry, tvCommit), and two get only a listener. Each clickable view is kept in a
 * field here, so unbind can detach its listener after nulling the seven activity fields.
 */
package com.zm.model.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.zm.model.R;
import com.zm.model.views.SearchEditText;

/**
 * Binds the seven filter views of SearchActivity and sends the four clicks to onViewClicked, which
 * dispatches on the view id.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View relSelectCountryView;
  private View tvCommitView;
  private View llBackView;
  private View relModelTypeView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found once, cast for the field, then given the
    // listener.
    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
    // findRequiredView followed by castView gives both the plain View to hold the listener and the
    // typed view for the field; the lookup still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.rel_select_country, "field 'relSelectCountry' and method 'onViewClicked'");
    target.relSelectCountry = Utils.castView(view, R.id.rel_select_country, "field 'relSelectCountry'", RelativeLayout.class);
    relSelectCountryView = view;
    // DebouncingOnClickListener blocks further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single handler tell which of the four views was tapped.
        target.onViewClicked(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rvAge = Utils.findRequiredViewAsType(source, R.id.rv_age, "field 'rvAge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", SuperTextView.class);
    tvCommitView = view;
    // Same debounced forwarding as above, for tv_commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvModelType = Utils.findRequiredViewAsType(source, R.id.tv_model_type, "field 'tvModelType'", TextView.class);
    target.rvModelType = Utils.findRequiredViewAsType(source, R.id.rv_model_type, "field 'rvModelType'", RecyclerView.class);
    // ll_back and rel_model_type have no field. Only their View is kept, so the listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_model_type, "method 'onViewClicked'");
    relModelTypeView = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of calling
    // setOnClickListener on views already set to null.
    this.target = null;

    target.etSearch = null;
    target.relSelectCountry = null;
    target.tvCity = null;
    target.rvAge = null;
    target.tvCommit = null;
    target.tvModelType = null;
    target.rvModelType = null;

    // Detaching the listeners stops a later click on these views from calling onViewClicked on an
    // activity whose bound fields are now null.
    relSelectCountryView.setOnClickListener(null);
    relSelectCountryView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    relModelTypeView.setOnClickListener(null);
    relModelTypeView = null;
  }
}
