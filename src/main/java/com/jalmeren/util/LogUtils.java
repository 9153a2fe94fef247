/*
 * Forwards messages to android.util.Log at each level under the single fixed tag "LogUtils",
 * folding the caller's tag into the text as "tag-->msg". Filtering by the caller's tag therefore
 * means searching the message text.
 */
package com.jalmeren.util;

import android.util.Log;

/**
 * Log工具类
 */
public class LogUtils {
    private static final boolean LOGGER = true;
    private final static String TAG = "LogUtils";

    public static void v(String tag ,Object msg) {
        // msg is joined by string concatenation, so a null message prints as "null".
        Log.v(TAG, tag + "-->" + msg);
    }

    public static void d(String tag ,Object msg) {
        Log.d(TAG, tag + "-->" + msg);
    }

    public static void i(String tag ,Object msg) {
        Log.i(TAG, tag + "-->" + msg);
    }

    public static void w(String tag ,Object msg) {
        Log.w(TAG, tag + "-->" + msg);
    }

    public static void e(String tag ,Object msg) {
        Log.e(TAG, tag + "-->" + msg);
    }

    public static void e(String tag, Object msg, Throwable tr) {
        Log.e(TAG, tag + "-->" + msg, tr);
    }

}
