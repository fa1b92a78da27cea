/*
 * Stand-in for wikikii bannerlib (com.wikikii.bannerlib.banner), written for this app. Only the
 * members the app calls are here.
 */
package com.wikikii.bannerlib.banner.listener;

import com.wikikii.bannerlib.banner.bean.BannerInfo;

import java.util.ArrayList;

/**
 * Told which LoopLayout page was tapped, with the pages' data.
 */
public interface OnBannerItemClickListener {
    void onBannerClick(int position, ArrayList<BannerInfo> list);
}
