/*
 * Stand-in for CoorChice SuperTextView (com.coorchice.library), written for this app. Only the
 * members the app calls are here.
 */
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose background fill colour can be set.
 */
public class SuperTextView extends AppCompatTextView {

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills the background with color. A shape background keeps its shape (corners, stroke) and
     * only changes its fill; any other background is replaced by a plain rectangle.
     */
    public SuperTextView setSolid(int color) {
        Drawable background = getBackground();
        GradientDrawable solid = background instanceof GradientDrawable
                ? (GradientDrawable) background.mutate() : new GradientDrawable();
        solid.setColor(color);
        setBackground(solid);
        return this;
    }
}
