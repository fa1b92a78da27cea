/*
 * Builds a ViewPager inside a FrameLayout in code and pages through a list of prebuilt
 * GlideImageViews. setImageResources replaces that list and installs a new adapter, which adds and
 * removes the same view objects rather than creating new ones. A Runnable on the view's Handler
 * advances one page per delay and reposts itself; startImageCycle and pushImageCycle add and
 * remove that single posted callback.
 */
package com.zm.model.views;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sunfusheng.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：一个 ViewPager，每页一张 GlideImageView。图片由调用方在 displayImage 里加载，
 * startImageCycle 后每 3 秒翻一页，pushImageCycle 停止。
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between page changes.
     */
    private static final long CYCLE_DELAY = 3000;

    private ViewPager mViewPager;
    /**
     * Shared by the adapter, which serves pages from it, and by the cycle, which wraps the page
     * index modulo its size.
     */
    private List<GlideImageView> mImageViews = new ArrayList<>();
    /**
     * Created without a Looper argument, so it posts to the thread that constructed the view.
     */
    private Handler mHandler = new Handler();

    /**
     * Moves to the next page, wrapping to the first, and schedules itself again.
     */
    private Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            // With zero or one image there is no other page to move to, but the loop keeps
            // rescheduling itself. Example: with three images, page 2 goes to (2+1)%3 = 0.
            if (mImageViews.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
            }
            mHandler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置轮播图片
     *
     * @param imageUrlList   图片地址，每个一页
     * @param imageTitleList 每页标题，唯一的调用方传 null，不显示
     * @param imageCycleViewListener 加载图片与点击回调
     */
    public void setImageResources(ArrayList<String> imageUrlList, ArrayList<String> imageTitleList,
                                  final ImageCycleViewListener imageCycleViewListener) {
        // Clearing first means a second call replaces the images rather than appending to them.
        mImageViews.clear();
        for (int i = 0; i < imageUrlList.size(); i++) {
            // Each click handler captures its own index.
            final int position = i;
            GlideImageView imageView = new GlideImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageCycleViewListener.onImageClick(position, v);
                }
            });
            // Loading is left to the caller, once per view, in URL order.
            imageCycleViewListener.displayImage(imageUrlList.get(i), imageView);
            mImageViews.add(imageView);
        }
        // A fresh adapter makes the pager reread the rebuilt list, and a running cycle keeps
        // going.
        mViewPager.setAdapter(new ImageCycleAdapter());
    }

    /**
     * 开始轮播。重复调用不会叠加计时。
     */
    public void startImageCycle() {
        mHandler.removeCallbacks(mCycleRunnable);
        // The first page change comes one delay after the call.
        mHandler.postDelayed(mCycleRunnable, CYCLE_DELAY);
    }

    /**
     * 暂停轮播
     */
    public void pushImageCycle() {
        mHandler.removeCallbacks(mCycleRunnable);
    }

    private class ImageCycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GlideImageView imageView = mImageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 轮播回调
     */
    public interface ImageCycleViewListener {

        /**
         * 加载图片
         */
        void displayImage(String imageURL, GlideImageView imageView);

        /**
         * 点击图片
         */
        void onImageClick(int position, View imageView);
    }
}
