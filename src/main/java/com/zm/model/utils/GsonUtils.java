/*
 * Converts between objects and json text through one shared Gson instance.
 */
package com.zm.model.utils;

import com.google.gson.Gson;

/**
 * 对象与 json 字符串互转
 */
public class GsonUtils {

    private static Gson gson = new Gson();

    /**
     * Parse errors are not caught and reach the caller as Gson exceptions.
     */
    public static <T> T getBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String GsonToString(Object object) {
        return gson.toJson(object);
    }
}
