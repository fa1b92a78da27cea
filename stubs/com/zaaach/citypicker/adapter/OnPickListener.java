/*
 * Stand-in for zaaach CityPicker (com.zaaach.citypicker), written for this app.
 */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    /** A city was tapped: position 0 is the located city, hot city i is position i + 1. */
    void onPick(int position, City data);

    /** The located-city row was tapped while no city is known: the app should locate. */
    void onLocate();

    void onCancel();
}
