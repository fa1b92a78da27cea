/*
 * Reads one top-level field from json object text, logging and returning a fallback value instead
 * of throwing.
 */
package com.zm.model.utils;

import org.json.JSONObject;

/**
 * 从接口返回的 json 中取顶层字段
 */
public class JsonUtil {

    /**
     * 取不到（没有该字段或不是 json）返回 -1，避免空响应被当成 code 0 成功
     */
    public static int getJsonValuesInt(String json, String key) {
        try {
            // getInt also accepts a numeric string such as "0"; a non-numeric value or text that
            // is not an object ends in -1.
            return new JSONObject(json).getInt(key);
        } catch (Exception e) {
            MyLog.e("JsonUtil", key + " : " + e.toString());
            return -1;
        }
    }

    /**
     * 返回字段的原始文本，数组、对象返回其 json 文本；取不到返回 ""
     */
    public static String getJsonValuesString(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(key)) {
                // A number comes back as its text, so 5 gives "5", and a json null gives "null".
                return jsonObject.get(key).toString();
            }
        } catch (Exception e) {
            MyLog.e("JsonUtil", key + " : " + e.toString());
        }
        return "";
    }
}
