/*
 * Wraps one named private SharedPreferences file with string, int and boolean getters and setters.
 * Getters fall back to "", 0 and false when a key is absent. Setters save with apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.mireren.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的封装，name 为文件名
 */
public class LCSharedPreferencesHelper {

    /**
     * 搜索历史等不随登录清除的数据
     */
    public static final String MIREREN = "mireren";

    private final SharedPreferences preferences;

    public LCSharedPreferencesHelper(Context context, String name) {
        // The application context is used, so the helper holds no reference to an Activity.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static LCSharedPreferencesHelper instance(Context context, String name) {
        // Creates a new helper on each call. The platform shares the underlying SharedPreferences
        // object among all helpers opened with the same name.
        return new LCSharedPreferencesHelper(context, name);
    }

    public String getValue(String key) {
        return preferences.getString(key, "");
    }

    public void putValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getIntValue(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Use this overload when a missing key should read as true.
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
