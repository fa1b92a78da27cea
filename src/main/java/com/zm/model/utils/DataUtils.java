/*
 * Builds the option lists for the profile pickers. Each call returns a new list, so a caller may
 * change it.
 */
package com.zm.model.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 资料选择器的数据：年龄、身高、体重、星座
 */
public class DataUtils {

    /**
     * 18 到 60 岁
     */
    public static List<Integer> ageList() {
        // 43 values, with 18 and 60 both included.
        List<Integer> list = new ArrayList<>();
        for (int i = 18; i <= 60; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * 150cm 到 199cm，调用方用 substring(0,3) 取数字
     */
    public static List<String> shenGaoList() {
        // 50 entries, all with three digits, so substring(0,3) always yields the number.
        List<String> list = new ArrayList<>();
        for (int i = 150; i <= 199; i++) {
            list.add(i + "cm");
        }
        return list;
    }

    /**
     * 40Kg 到 99Kg，调用方用 substring(0,2) 取数字
     */
    public static List<String> tiZhongList() {
        // All 60 values have exactly two digits, which substring(0,2) depends on; a value of 100
        // would come out as 10.
        List<String> list = new ArrayList<>();
        for (int i = 40; i <= 99; i++) {
            list.add(i + "Kg");
        }
        return list;
    }

    public static List<String> xZList() {
        // Twelve signs in order from 白羊座, wrapped in an ArrayList because Arrays.asList alone
        // gives a fixed-size list.
        return new ArrayList<>(Arrays.asList("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
                "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"));
    }
}
