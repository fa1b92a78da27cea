/*
 * Holds one province from province.json with its cities, each listing its area names; toString
 * returns the province name for display.
 */
package com.zm.model.entity;

import java.util.List;

/**
 * assets/province.json 的省份，选择器显示 toString() 即省名
 */
public class CityEntity {

    private String name;
    /**
     * The field name city matches the JSON key, and getCityList exposes it.
     */
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
