/*
 * Sets FreshFragment's rvList to the RecyclerView found under the given source view, and clears
 * that field again when unbound.
 */
package com.zm.model.ui.bottom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zm.model.R;

/**
 * Binds rvList into FreshFragment. unbind may run once, and a second call throws
 * IllegalStateException.
 */
public class FreshFragment_ViewBinding implements Unbinder {
  private FreshFragment target;

  @UiThread
  public FreshFragment_ViewBinding(FreshFragment target, View source) {
    this.target = target;

    // Throws when source holds no view with this id, or when that view is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what marks the binding as spent.
    this.target = null;

    target.rvList = null;
  }
}
