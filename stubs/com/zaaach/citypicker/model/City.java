/*
 * Stand-in for zaaach CityPicker (com.zaaach.citypicker), written for this app.
 */
package com.zaaach.citypicker.model;

/**
 * A city of the picker; only its name is shown and read back.
 */
public class City {
    private String name;

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
