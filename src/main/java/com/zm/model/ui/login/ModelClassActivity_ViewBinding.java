/*
 * Connects ModelClassActivity's grid and the confirm view in the title bar from a root view; the
 * one-argument constructor uses the decor view. The constructor throws if either view is missing
 * or of another type. Clicks on the confirm view go through a debouncing listener to
 * onViewClicked, which takes no argument. unbind releases the fields and the listener once and
 * throws on a second call.
 */
package com.zm.model.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zm.model.R;

/**
 * Binds ModelClassActivity's list and the title bar's "确定", whose click goes to onViewClicked.
 */
public class ModelClassActivity_ViewBinding implements Unbinder {
  private ModelClassActivity target;

  /**
   * Held so unbind can still detach the click listener after it has cleared the activity's own
   * field.
   */
  private View toolbarSubtitleView;

  @UiThread
  public ModelClassActivity_ViewBinding(ModelClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelClassActivity_ViewBinding(final ModelClassActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle' and method 'onViewClicked'");
    target.toolbarSubtitle = Utils.castView(view, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    toolbarSubtitleView = view;
    // Debouncing stops a quick double tap from confirming twice.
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
    ModelClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.toolbarSubtitle = null;

    toolbarSubtitleView.setOnClickListener(null);
    toolbarSubtitleView = null;
  }
}
