/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written for this app.
 */
package com.baidu.location;

/**
 * Receives each location report of a LocationClient, on the main thread.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
