/*
 * Stand-in for FlycoAnimation (com.flyco.animation), written for this app.
 */
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Slides the view up out of place while it fades out.
 */
public class SlideTopExit extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, -250 * dm.density),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
