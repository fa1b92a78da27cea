/*
 * Stand-in for FlycoDialog (com.flyco.dialog), written for this app.
 */
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

/**
 * A Dialog whose content comes from onCreateView(), with fluent settings for the enter and exit
 * animations, the dim behind it and its position. A popup-style dialog is as wide as its content,
 * otherwise as wide as the screen.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    protected boolean isPopupStyle;
    protected View mContentView;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private boolean dismissing;

    public BaseDialog(Context context) {
        this(context, false);
    }

    public BaseDialog(Context context, boolean isPopupStyle) {
        super(context);
        this.mContext = context;
        this.isPopupStyle = isPopupStyle;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Builds the content view; called once, on the first show(). */
    protected abstract View onCreateView();

    /** Fills the content view; called once, after onCreateView(). */
    protected abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        setContentView(mContentView);
        getWindow().setLayout(isPopupStyle ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setUiBeforShow();
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean dimEnabled) {
        if (dimEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(0.5f);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return (T) this;
    }

    /**
     * Puts the top centre of the dialog at (x, y) in screen pixels.
     */
    @SuppressWarnings("unchecked")
    public T location(int x, int y) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.x = x - mContext.getResources().getDisplayMetrics().widthPixels / 2;
        params.y = y;
        getWindow().setAttributes(params);
        return (T) this;
    }

    @Override
    public void show() {
        super.show();
        if (showAnim != null) {
            showAnim.start(mContentView);
        }
    }

    /**
     * Runs the exit animation first, if one is set, and closes when it ends.
     */
    @Override
    public void dismiss() {
        if (dismissAnim == null || mContentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissAnim.listener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                superDismiss();
            }
        }).start(mContentView);
    }

    private void superDismiss() {
        super.dismiss();
    }
}
