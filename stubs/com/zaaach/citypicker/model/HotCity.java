/*
 * Stand-in for zaaach CityPicker (com.zaaach.citypicker), written for this app.
 */
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, "", code);
    }
}
