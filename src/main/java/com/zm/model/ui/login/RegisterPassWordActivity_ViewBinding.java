/*
 * Attaches RegisterPassWordActivity's two password fields and its commit button by id, and sends
 * commit taps to onViewClicked. A missing id makes the required lookup fail in the constructor.
 * unbind clears the fields and the listener and throws if it runs a second time.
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

public class RegisterPassWordActivity_ViewBinding implements Unbinder {
    private RegisterPassWordActivity target;

    /**
     * Keeps the commit view's raw reference so its listener can be removed after the typed field
     * on target is nulled.
     */
    private View tvCommitView;

    @UiThread
    public RegisterPassWordActivity_ViewBinding(RegisterPassWordActivity target) {
        // The decor view is the search root, so the lookup covers the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterPassWordActivity_ViewBinding(final RegisterPassWordActivity target, View source) {
        this.target = target;

        View view;
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", MyEditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", SuperTextView.class);
        tvCommitView = view;
        // The debounced listener drops a repeat tap that arrives before its reset, so a double tap
        // opens the next screen only once.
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
        RegisterPassWordActivity target = this.target;
        // Clearing target right after this check makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.etPasswordAgain = null;
        target.tvCommit = null;

        // Removing the listener breaks the view's link back to the activity through the anonymous
        // class.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
