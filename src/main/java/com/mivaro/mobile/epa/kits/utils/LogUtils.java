package com.mivaro.mobile.epa.kits.utils;

import android.util.Log;

/**
 * Logging of the epa kits, under one tag unless a tag is given; sc records a click for the
 * statistics.
 */
public class LogUtils {
    private static final String TAG = "EpaKits";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        logException(e);
    }

    public static void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    /** A click on the element named param, on the page titled pageTitle. */
    public static void sc(String param, String pageTitle) {
        StatisticsProcessorUtil.setCustomEventOnClick(param, pageTitle);
    }
}
