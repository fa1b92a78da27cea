/*
 * Recomputes the clip circle from the current size on every draw, so it follows resizing without
 * extra state.
 */
package com.zm.model.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片：绘制前把画布裁成以控件中心为圆心、短边一半为半径的圆。
 */
public class RoundImageView extends AppCompatImageView {

    private Path mClipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 200 x 100 view gets radius 50 centred at (100, 50), which trims the sides.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClipPath.reset();
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        // restore drops the clip, so later drawing on this canvas is unaffected.
        canvas.restore();
    }
}
