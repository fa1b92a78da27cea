/*
 * Looks up ModelAllSortActivity's rv by id in the given root and nulls it on unbind. The lookup
 * throws if the view is missing or is not a RecyclerView.
 */
package com.zm.model.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zm.model.R;

/**
 * Binds ModelAllSortActivity's grid by id. unbind clears it again.
 */
public class ModelAllSortActivity_ViewBinding implements Unbinder {
  private ModelAllSortActivity target;

  @UiThread
  public ModelAllSortActivity_ViewBinding(ModelAllSortActivity target) {
    // Without a root, the activity's decor view is searched, which covers its whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelAllSortActivity_ViewBinding(ModelAllSortActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelAllSortActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
