/*
 * Stand-in for zaaach CityPicker (com.zaaach.citypicker), written for this app.
 */
package com.zaaach.citypicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings and shows CityPickerDialogFragment; locateComplete updates the one shown.
 */
public class CityPicker {
    static final String TAG = "CityPicker";

    private final FragmentActivity activity;
    private boolean enableAnim;
    private int animStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        this.animStyle = style;
        return this;
    }

    /** null shows "定位中…"; tapping it asks the app to locate through onLocate(). */
    public CityPicker setLocatedCity(LocatedCity location) {
        this.locatedCity = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        // A null or empty list leaves the hot-city grid empty here, whereas the library falls back
        // to its default hot cities.
        this.hotCities = data == null ? new ArrayList<HotCity>() : new ArrayList<>(data);
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    /**
     * The dialog here lists only the located and hot cities, not the library's full city list with
     * index bar and search.
     */
    public void show() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment previous = fragmentManager.findFragmentByTag(TAG);
        if (previous != null) {
            transaction.remove(previous);
        }
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.setUp(enableAnim ? animStyle : 0, locatedCity, hotCities, onPickListener);
        fragment.show(transaction, TAG);
    }

    /**
     * Hands a location result (LocateState.SUCCESS or FAILURE) to the picker on screen, if any.
     */
    public void locateComplete(LocatedCity location, int state) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) fragment).locationChanged(location, state);
        }
    }
}
