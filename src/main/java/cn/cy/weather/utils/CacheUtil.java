/*
 * Stores strings in the private cache_sp preferences, which are kept apart from the store
 * SaveWeatherUtil clears. The app keeps weather_date, city and save_time here.
 */
package cn.cy.weather.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Usage:缓存网络数据和设置（城市、刷新时间）
 */

public class CacheUtil {
    /**
     * 缓存的数据库名，不是 weather_sp，解析天气时不会被清空
     */
    private static final String CACHE_SP = "cache_sp";

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously, so the value can be read as soon as this method returns.
        getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * Returns null when the key has never been written.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defvalue) {
        return getPreferences(context).getString(key, defvalue);
    }

    /**
     * Every call opens the same named preferences, so all methods share one store.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(CACHE_SP, Context.MODE_PRIVATE);
    }
}
