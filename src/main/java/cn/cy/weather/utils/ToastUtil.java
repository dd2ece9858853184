/*
 * Shows a message briefly as a toast, using the given context.
 */
package cn.cy.weather.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Usage:显示提示
 */

public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
