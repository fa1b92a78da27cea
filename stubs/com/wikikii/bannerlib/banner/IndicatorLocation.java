/*
 * Stand-in for wikikii bannerlib (com.wikikii.bannerlib.banner), written for this app. Only the
 * members the app calls are here.
 */
package com.wikikii.bannerlib.banner;

/**
 * Where a LoopLayout's indicator sits.
 */
public enum IndicatorLocation {
    Center
}
