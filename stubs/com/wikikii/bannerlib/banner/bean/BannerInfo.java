/*
 * Stand-in for wikikii bannerlib (com.wikikii.bannerlib.banner), written for this app. Only the
 * members the app calls are here.
 */
package com.wikikii.bannerlib.banner.bean;

/**
 * One LoopLayout page: its picture (URL, path or resource) and title.
 */
public class BannerInfo {

    public Object url;
    public String title;

    public BannerInfo(Object url, String title) {
        this.url = url;
        this.title = title;
    }
}
