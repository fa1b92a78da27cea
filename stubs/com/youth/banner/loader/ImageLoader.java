/*
 * Stand-in for youth Banner 1.4 (com.youth.banner), written for this app. Only the members the app
 * calls are here.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes the ImageView of each Banner page and loads its picture.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
