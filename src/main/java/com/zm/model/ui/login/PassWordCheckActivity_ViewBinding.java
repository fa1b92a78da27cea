/*
 * Attaches PassWordCheckActivity's two password fields and its commit button by view id, and
 * routes taps on the commit button to onViewClicked. Every lookup is required, so a missing id
 * fails in the constructor. unbind reverses all of it and may be called only once.
 */
package com.zm.model.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.zm.model.R;
import com.zm.model.views.MyEditText;

public class PassWordCheckActivity_ViewBinding implements Unbinder {
    private PassWordCheckActivity target;

    /**
     * Holds the raw commit view so unbind can still detach its listener after target.tvCommit has
     * been nulled.
     */
    private View tvCommitView;

    @UiThread
    public PassWordCheckActivity_ViewBinding(PassWordCheckActivity target) {
        // Searches from the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PassWordCheckActivity_ViewBinding(final PassWordCheckActivity target, View source) {
        this.target = target;

        View view;
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", MyEditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", MyEditText.class);
        // The description names both the field and the click method, so a missing id produces an
        // error that mentions both.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", SuperTextView.class);
        tvCommitView = view;
        // The debouncing listener ignores a second tap that comes before its reset runs, so a
        // quick double tap calls onViewClicked, and so sends the request, only once.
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
        PassWordCheckActivity target = this.target;
        // target is cleared first, so a second unbind call throws here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.etPasswordAgain = null;
        target.tvCommit = null;

        // Removing the listener stops the view from keeping the activity reachable through the
        // anonymous class.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
