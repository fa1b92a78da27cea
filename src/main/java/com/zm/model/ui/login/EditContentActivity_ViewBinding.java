/*
 * Binds EditContentActivity's text field and commit button from the window's decor view and sends
 * commit clicks, debounced, to the no-argument onViewClicked. unbind clears both fields and the
 * listener once.
 */
package com.zm.model.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.zm.model.R;

public class EditContentActivity_ViewBinding implements Unbinder {
  private EditContentActivity target;

  private View tvCommitView;

  @UiThread
  public EditContentActivity_ViewBinding(EditContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContentActivity_ViewBinding(final EditContentActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", SuperTextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no view, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContentActivity target = this.target;
    // A second unbind throws here instead of failing on the commit view, which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCommit = null;

    // The listener captures target, so it is removed to stop clicks from reaching the activity
    // after unbind.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
