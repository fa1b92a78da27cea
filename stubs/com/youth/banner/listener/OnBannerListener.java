/*
 * Stand-in for youth Banner 1.4 (com.youth.banner), written for this app. Only the members the app
 * calls are here.
 */
package com.youth.banner.listener;

/**
 * Told which page of a Banner was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
