/*
 * Shortcuts around android.util.Log. The one-argument methods log under the fixed tag LogUtil, and
 * the two-argument error method takes its own tag.
 */
package com.dream.life.library.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
