/*
 * Stores and reads single values in the private preference file model_sp_file, choosing the typed
 * SharedPreferences call from the runtime class of the value, or of the default when reading.
 */
package com.zm.model.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zm.model.application.ZmApplication;

/**
 * 本地配置，按值（或默认值）的类型存取
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "model_sp_file";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Anything that is not an Integer, Boolean, Float or Long is cast to String, so it
            // must be a String or null.
            editor.putString(key, (String) object);
        }
        // apply writes to disk asynchronously and returns at once.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            // The default's type picks the getter: a default of 0 returns the stored int as an
            // Integer, which the caller must cast.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default also reaches getString and yields null when the key is missing.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(String key) {
        ZmApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
