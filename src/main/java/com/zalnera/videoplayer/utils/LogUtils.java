package com.zalnera.videoplayer.utils;

import android.util.Log;

/**
 * The video player SDK's log, under one tag.
 */
public class LogUtils {
    private static final String TAG = "PPTVPlayer";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
