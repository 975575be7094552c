/*
 * Each method maps to an Android priority and passes through log, which drops the line when its
 * priority is below the level; info and error only forward to i and e.
 */
package com.mivaro.sastatistics.tools;

import android.util.Log;

/**
 * The page statistics SDK's log: lines at or above the level set (Log.VERBOSE .. Log.ERROR;
 * Integer.MAX_VALUE: none, the default) are written.
 */
public final class Logger {

    /**
     * Volatile, so a level set on one thread is used by logging on every other. MAX_VALUE is above
     * every priority, so nothing is written by default.
     */
    private static volatile int level = Integer.MAX_VALUE;

    private Logger() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    private static void log(int priority, String tag, String msg, Throwable t) {
        // E.g. after setLevel(Log.WARN), d lines are dropped because DEBUG is below WARN, while
        // warn and e lines are written.
        if (priority < level) {
            return;
        }
        // A null message shows as "null", and a throwable's stack trace follows on the next line.
        String text = t == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(t);
        Log.println(priority, tag, text);
    }

    /** A line of the SDK's own calls (its life cycle). */
    public static void c(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        log(Log.DEBUG, tag, msg, t);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable t) {
        log(Log.INFO, tag, msg, t);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void info(String tag, String msg, Throwable t) {
        i(tag, msg, t);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable t) {
        log(Log.WARN, tag, msg, t);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg, t);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }
}
