/*
 * Stand-in for wikikii bannerlib (com.wikikii.bannerlib.banner), written for this app. Only the
 * members the app calls are here.
 */
package com.wikikii.bannerlib.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wikikii.bannerlib.banner.bean.BannerInfo;
import com.wikikii.bannerlib.banner.listener.OnBannerItemClickListener;
import com.wikikii.bannerlib.banner.view.BannerBgContainer;

import java.util.ArrayList;

/**
 * Pager of pictures that moves on to the next page every loop_ms (after the last page it goes back
 * to the first), reports taps, and keeps a BannerBgContainer showing the current page's background.
 * Call order: the setters, initializeData, the listeners, setLoopData, then startLoop.
 */
public class LoopLayout extends FrameLayout {

    private int loop_ms = 3000;
    private int loop_duration = 400;
    private boolean scaleAnimation;
    /** Only LoopStyle.Empty exists, which draws no indicator. */
    private LoopStyle loop_style = LoopStyle.Empty;
    /** Where an indicator would sit; with LoopStyle.Empty there is none. */
    private IndicatorLocation indicatorLocation = IndicatorLocation.Center;
    private ViewPager viewPager;
    private OnDefaultImageViewLoader imageViewLoader;
    private OnBannerItemClickListener bannerItemClickListener;
    private ArrayList<BannerInfo> loopData = new ArrayList<>();
    private BannerBgContainer bannerBgContainer;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            postDelayed(this, loop_ms);
        }
    };

    public LoopLayout(Context context) {
        super(context);
    }

    public LoopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param loop_ms milliseconds each page stays
     */
    public void setLoop_ms(int loop_ms) {
        this.loop_ms = loop_ms;
    }

    /**
     * @param loop_duration milliseconds the move to the next page takes; kept, the pager scrolls
     *                      at its own speed
     */
    public void setLoop_duration(int loop_duration) {
        this.loop_duration = loop_duration;
    }

    /**
     * Whether pages shrink while they scroll away; read by initializeData.
     */
    public void setScaleAnimation(boolean scaleAnimation) {
        this.scaleAnimation = scaleAnimation;
    }

    public void setLoop_style(LoopStyle loop_style) {
        this.loop_style = loop_style;
    }

    public void setIndicatorLocation(IndicatorLocation indicatorLocation) {
        this.indicatorLocation = indicatorLocation;
    }

    /**
     * Builds the pager.
     */
    public void initializeData(Context context) {
        viewPager = new ViewPager(context);
        if (scaleAnimation) {
            viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    float scale = 1 - 0.15f * Math.min(1f, Math.abs(position));
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (bannerBgContainer != null) {
                    bannerBgContainer.showBackground(position);
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnLoadImageViewListener(OnDefaultImageViewLoader imageViewLoader) {
        this.imageViewLoader = imageViewLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener bannerItemClickListener) {
        this.bannerItemClickListener = bannerItemClickListener;
    }

    /**
     * Shows these pages from the first one; each page's picture goes through the image loader.
     */
    public void setLoopData(ArrayList<BannerInfo> loopData) {
        this.loopData = loopData;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return LoopLayout.this.loopData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageViewLoader.onLoadImageView(imageView, LoopLayout.this.loopData.get(position).url);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerItemClickListener != null) {
                            bannerItemClickListener.onBannerClick(position, LoopLayout.this.loopData);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setBannerBgContainer(BannerBgContainer bannerBgContainer) {
        this.bannerBgContainer = bannerBgContainer;
        bannerBgContainer.showBackground(viewPager.getCurrentItem());
    }

    /**
     * (Re)starts the timer; the first move comes after loop_ms.
     */
    public void startLoop() {
        removeCallbacks(loopTask);
        postDelayed(loopTask, loop_ms);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A layout taken off the screen stops turning pages.
        removeCallbacks(loopTask);
    }

    /**
     * Moves the pager to the next page, or back to the first.
     */
    private void showNextPage() {
        if (loopData.size() > 1) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % loopData.size());
        }
    }
}
