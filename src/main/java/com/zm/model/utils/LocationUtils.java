/*
 * Checks whether the GPS location provider is switched on, and opens the system location settings
 * screen; both go through the application context.
 */
package com.zm.model.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.zm.model.application.ZmApplication;

/**
 * GPS 开关
 */
public class LocationUtils {

    public static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) ZmApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开系统定位设置
     */
    public static void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZmApplication.getAppContext().startActivity(intent);
    }
}
