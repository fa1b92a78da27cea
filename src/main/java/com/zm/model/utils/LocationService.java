/*
 * Wraps one Baidu LocationClient. The caller registers a listener, applies options such as those
 * from getDefaultLocationClientOption, and then starts and stops the client. start and stop check
 * whether the client is running first, so repeated calls in either direction are harmless.
 */
package com.zm.model.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位的简单封装
 */
public class LocationService {

    private LocationClient client;

    public LocationService(Context locationContext) {
        client = new LocationClient(locationContext);
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
        // Always returns true, so the result tells the caller nothing.
        return true;
    }

    /**
     * 高精度、百度经纬度坐标、只定位一次、需要地址（城市）
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    /**
     * The fragments call this on every resume, so a running client is left alone.
     */
    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    /**
     * Stopping a client that is not running does nothing, so stop may be called more than once.
     */
    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
