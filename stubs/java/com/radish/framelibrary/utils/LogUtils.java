/*
 * Stand-in for com.radish.framelibrary (utils.LogUtils), which no registry serves: writes to logcat.
 */
package com.radish.framelibrary.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
