/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written for this app.
 * It reads the device's last known fix from Android's LocationManager and names the city with
 * android.location.Geocoder. Reports are delivered on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** Reports once, then again every scan span while started (when the span is 1000 ms or more). */
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            requestLocation();
            if (started && option.getScanSpan() >= 1000) {
                mainHandler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(scan);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(scan);
    }

    /**
     * Takes the newest last known fix of the providers the option allows and reports it with its
     * city; with no fix it reports TypeServerError.
     */
    private void requestLocation() {
        if (!started) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : providers()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: try the next one
            }
        }
        if (best == null) {
            BDLocation result = new BDLocation();
            result.setLocType(BDLocation.TypeServerError);
            result.setLocTypeDescription("没有可用的定位结果");
            deliver(result);
            return;
        }
        final Location fix = best;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
                BDLocation result = new BDLocation();
                result.setLocType(gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
                result.setLocTypeDescription(gps ? "GPS定位成功" : "网络定位成功");
                result.setLatitude(fix.getLatitude());
                result.setLongitude(fix.getLongitude());
                result.setCity(cityOf(fix));
                deliver(result);
            }
        }).start();
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        LocationClientOption.LocationMode mode = option.getLocationMode();
        if (mode == LocationClientOption.LocationMode.Device_Sensors
                || (mode == LocationClientOption.LocationMode.Hight_Accuracy && option.isOpenGps())) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != LocationClientOption.LocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private String cityOf(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            return TextUtils.isEmpty(address.getLocality()) ? address.getAdminArea() : address.getLocality();
        } catch (IOException e) {
            return null;
        }
    }

    private void deliver(final BDLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                // With no scan span a start() gives one report, after which the client is stopped.
                if (option.getScanSpan() < 1000) {
                    started = false;
                }
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
