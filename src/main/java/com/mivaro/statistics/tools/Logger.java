package com.mivaro.statistics.tools;

import android.util.Log;

import com.mivaro.statistics.collector.ErrorCollector;

/**
 * The statistics SDK's log, written while logEnabled is on (the builder's debug switch). An
 * error logged with upload set is also queued for the server (ErrorCollector.ExceptionBuffers).
 */
public final class Logger {

    private static final String TAG = "Cloudytrace";

    public static volatile boolean logEnabled = false;

    private Logger() {
    }

    public static void verbose(String msg) {
        if (logEnabled) {
            Log.v(TAG, msg);
        }
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void info(Throwable t) {
        info(TAG, t);
    }

    public static void info(String tag, Throwable t) {
        if (logEnabled) {
            Log.i(tag, String.valueOf(t), t);
        }
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        if (logEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void error(String msg) {
        if (logEnabled) {
            Log.e(TAG, msg);
        }
    }

    public static void error(Throwable t) {
        error(String.valueOf(t), t);
    }

    public static void error(String msg, Throwable t) {
        if (logEnabled) {
            Log.e(TAG, msg, t);
        }
    }

    /** A named event of the SDK itself, such as GET_LOCATION_FAIL. */
    public static void event(String name) {
        debug("event: " + name);
    }

    public static void logWarn(String msg) {
        warn(msg);
    }

    public static void logWarn(String tag, String msg) {
        warn(tag, msg);
    }

    public static void logError(Throwable t) {
        error(t);
    }

    public static void logError(String msg, Throwable t) {
        error(msg, t);
    }

    /**
     * With upload set, the error is queued with its stack for the next system-info upload.
     */
    public static void logError(String msg, Throwable t, boolean upload) {
        error(msg, t);
        if (upload) {
            ErrorCollector.addException(msg, t);
        }
    }
}
