/*
 * Stand-in for wikikii bannerlib (com.wikikii.bannerlib.banner), written for this app. Only the
 * members the app calls are here.
 */
package com.wikikii.bannerlib.banner;

/**
 * Indicator style of a LoopLayout. The app uses only Empty: no indicator.
 */
public enum LoopStyle {
    Empty
}
