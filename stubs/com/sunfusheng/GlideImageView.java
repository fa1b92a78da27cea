/*
 * Stand-in for sunfusheng GlideImageView (com.sunfusheng), written for this app. Only the members
 * the app calls are here.
 */
package com.sunfusheng;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * ImageView that loads its picture from a URL or path through Glide.
 */
public class GlideImageView extends AppCompatImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView load(String url) {
        Glide.with(this).load(url).into(this);
        return this;
    }

    /**
     * @param placeholderRes drawable shown until the image arrives
     * @param radius         corner radius in dp; the image is centre-cropped first
     */
    public GlideImageView load(String url, int placeholderRes, int radius) {
        int radiusPx = Math.round(radius * getResources().getDisplayMetrics().density);
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderRes)
                .transform(new CenterCrop(), new RoundedCorners(radiusPx));
        Glide.with(this).load(url).apply(options).into(this);
        return this;
    }

    public GlideImageView loadCircle(String url) {
        Glide.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(this);
        return this;
    }
}
