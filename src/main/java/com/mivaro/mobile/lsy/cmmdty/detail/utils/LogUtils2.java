package com.mivaro.mobile.lsy.cmmdty.detail.utils;

import android.util.Log;

/**
 * The commodity detail's log. Nothing is written until {@link #setLogLevel} lowers the level (the
 * detail page's hidden switch sets 1, all messages); a message is written when its level is at
 * least the set one. Two-argument forms take a tag and a message.
 */
public class LogUtils2 {
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_ERROR = 3;
    public static final int LEVEL_NONE = 4;

    private static final String TAG = "CmmdtyDetail";

    private static int logLevel = LEVEL_NONE;

    private LogUtils2() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static boolean isLoggable(int level) {
        return level >= logLevel;
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (isLoggable(LEVEL_DEBUG)) {
            Log.d(String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void print(String msg) {
        debug(TAG, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (isLoggable(LEVEL_INFO)) {
            Log.i(String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void logInfo(String msg) {
        info(TAG, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (isLoggable(LEVEL_ERROR)) {
            Log.e(String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void logError(String msg) {
        error(TAG, msg);
    }
}
