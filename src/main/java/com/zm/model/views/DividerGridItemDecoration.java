/*
 * getItemOffsets reserves mSpacing pixels on the right and bottom of every item, the same for all
 * positions including the last row and column. onDraw paints the divider drawable into those gaps,
 * beneath the items.
 */
package com.zm.model.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每个条目右边和下边各留出 spacing 像素，并在这两条空隙里画上给定的 drawable。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpacing;
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context, int spacing, @DrawableRes int drawable) {
        mSpacing = spacing;
        mDivider = ContextCompat.getDrawable(context, drawable);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下边
            int left = child.getLeft() - params.leftMargin;
            // The bottom strip runs mSpacing past the right edge to fill the corner where it meets
            // the right strip.
            int right = child.getRight() + params.rightMargin + mSpacing;
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mSpacing;
            // Example: a child spanning x 0-100 with its bottom at 200, spacing 2 and no margins,
            // gives a bottom strip from (0,200) to (102,202) and a right strip from x 100 to 102.
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
            // 右边
            left = child.getRight() + params.rightMargin;
            right = left + mSpacing;
            top = child.getTop() - params.topMargin;
            bottom = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mSpacing, mSpacing);
    }
}
