/*
 * Wraps android.util.Log so that every call checks KernelConfig.isDebugMode() at the moment it is
 * made. The overloads differ only in level (verbose, debug, info, warn, error) and in taking
 * either the fixed tag or one from the caller. Turning debug mode on or off therefore affects the
 * very next log line.
 */
package com.mivaro.mobile.paysdk.pay.common.utils;

import android.util.Log;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * The cashier's log, written only in the debug mode that ConfigCashier.setDebuggable hands to the
 * kernel. A null message is not written.
 */
public final class PayLogger {
    /**
     * The tag used by the overloads that take no tag.
     */
    private static final String TAG = "EPA_PaySdk";

    private PayLogger() {
    }

    private static boolean enabled() {
        // Read again on every call, never cached.
        return KernelConfig.isDebugMode();
    }

    public static void debug(String msg) {
        // A message that is null or logged outside debug mode is dropped without any trace.
        if (enabled() && msg != null) {
            Log.d(TAG, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled() && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void log(String msg) {
        if (enabled() && msg != null) {
            Log.d(TAG, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (enabled() && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void logDebug(String msg) {
        if (enabled() && msg != null) {
            Log.d(TAG, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (enabled() && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void trace(String msg) {
        if (enabled() && msg != null) {
            Log.v(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (enabled() && msg != null) {
            Log.i(TAG, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled() && msg != null) {
            Log.i(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (enabled() && msg != null) {
            Log.i(tag, msg);
        }
    }

    public static void logMessage(String msg) {
        if (enabled() && msg != null) {
            Log.i(TAG, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled() && msg != null) {
            Log.w(tag, msg);
        }
    }

    public static void logWarning(String msg) {
        if (enabled() && msg != null) {
            Log.w(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (enabled() && msg != null) {
            Log.e(TAG, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled() && msg != null) {
            Log.e(tag, msg);
        }
    }

    public static void logError(String msg) {
        if (enabled() && msg != null) {
            Log.e(TAG, msg);
        }
    }

    public static void logException(Throwable e) {
        if (enabled()) {
            // The message is empty, so the line carries only the throwable and its stack trace.
            Log.e(TAG, "", e);
        }
    }
}
