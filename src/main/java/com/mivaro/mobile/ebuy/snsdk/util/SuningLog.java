package com.mivaro.mobile.ebuy.snsdk.util;

import android.util.Log;

/**
 * The SDK's log. Callers test {@link #logEnabled} before building a message; a tag is a string or
 * the object that logs (its simple class name is used), a message is text or a throwable.
 */
public final class SuningLog {

    private static final String DEFAULT_TAG = "SuningLog";

    public static boolean logEnabled = false;

    private SuningLog() {
    }

    public static void v(Object tag, Object msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void v(Object msg) {
        print(Log.VERBOSE, DEFAULT_TAG, msg);
    }

    public static void d(Object tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void d(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void i(Object tag, Object msg) {
        print(Log.INFO, tag, msg);
    }

    public static void i(Object msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void w(Object tag, Object msg) {
        print(Log.WARN, tag, msg);
    }

    public static void w(Object msg) {
        print(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void e(Object tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    private static void print(int priority, Object tag, Object msg) {
        if (!logEnabled) {
            return;
        }
        String tagText;
        if (tag instanceof String) {
            tagText = (String) tag;
        } else if (tag != null) {
            tagText = tag.getClass().getSimpleName();
        } else {
            tagText = DEFAULT_TAG;
        }
        String text = msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
        Log.println(priority, tagText, text);
    }
}
