/*
 * Stand-in for wikikii bannerlib (com.wikikii.bannerlib.banner), written for this app. Only the
 * members the app calls are here.
 */
package com.wikikii.bannerlib.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Background behind a LoopLayout: one picture per page, only the current page's one shown.
 */
public class BannerBgContainer extends FrameLayout {

    public BannerBgContainer(Context context) {
        super(context);
    }

    public BannerBgContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the backgrounds with one ImageView per entry, loaded through Glide.
     */
    public void setBannerBackBg(Context context, List<Object> bgList) {
        removeAllViews();
        for (int i = 0; i < bgList.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(context).load(bgList.get(i)).into(imageView);
        }
    }

    /**
     * Shows the background of page index and hides the others.
     */
    public void showBackground(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
