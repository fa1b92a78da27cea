/*
 * Stand-in for wikikii bannerlib (com.wikikii.bannerlib.banner), written for this app. Only the
 * members the app calls are here.
 */
package com.wikikii.bannerlib.banner;

import android.widget.ImageView;

/**
 * Loads a LoopLayout page's picture into its ImageView.
 */
public interface OnDefaultImageViewLoader {
    void onLoadImageView(ImageView view, Object url);
}
