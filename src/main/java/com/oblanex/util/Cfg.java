/*
 * Stores simple settings in one private SharedPreferences file shared by all callers. Every save
 * uses apply, and a map is kept as a JSON string.
 */
package com.oblanex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * 本地配置存储（SharedPreferences）
 */
public class Cfg {

    private static final String PREFS_NAME = "yuemei_cfg";

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStr(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a later load sees
        // the value even before the write ends.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static String loadStr(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static int loadInt(Context context, String key, int defValue) {
        // A key saved under another type makes the read throw a ClassCastException.
        return getPrefs(context).getInt(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static long loadLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    /**
     * 读取以json保存的HashMap
     */
    public static HashMap<String, String> getHashMapData(Context context, String key) {
        String json = loadStr(context, key, "");
        // A missing or empty value gives a new empty map instead of null.
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        return new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    /**
     * 清除所有配置
     */
    public static void clear(Context context) {
        // Removes every key, including "id", which the collection lists read as the user id.
        getPrefs(context).edit().clear().apply();
    }
}
