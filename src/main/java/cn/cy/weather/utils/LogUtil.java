/*
 * Writes verbose log lines only when BuildConfig.DEBUG is true and drops them otherwise.
 */
package cn.cy.weather.utils;

import android.util.Log;

import cn.cy.weather.BuildConfig;

/**
 * Usage:调试时输出日志
 */

public class LogUtil {

    public static void v(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.v(tag, msg);
        }
    }
}
