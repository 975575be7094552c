package com.mivaro.oneplayer.utils.log;

import android.util.Log;

/**
 * The player's log, under one tag. a, b and c are the short forms its callers use: a for
 * frequent position and duration reads (verbose), b for model traces (debug), c for the control
 * flow (info); log writes a statistics trace at info.
 */
public class LogUtils {
    private static final String TAG = "OnePlayer";

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
