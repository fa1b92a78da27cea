/*
 * Stand-in for FlycoAnimation (com.flyco.animation), written for this app.
 */
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * An AnimatorSet filled by setAnimation(View) and run on that view by start(View).
 */
public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;
    private Animator.AnimatorListener listener;

    public abstract void setAnimation(View view);

    /** Told when the animation ends; BaseDialog uses it to close after the exit animation. */
    public BaseAnimatorSet listener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
