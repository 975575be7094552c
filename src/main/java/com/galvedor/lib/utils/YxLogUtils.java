/*
 * Gates Android logging behind one static switch: each of d, i, w and e writes through
 * android.util.Log only while debug is true, and drops the message otherwise.
 */
package com.galvedor.lib.utils;

import android.util.Log;

/**
 * The push library's log: written only while debug logging is on (GalveDorManager.setLogDebug).
 */
public class YxLogUtils {

    /**
     * Starts false, so nothing is logged until setDebug(true); package-visible, so classes in this
     * package can read or set it directly.
     */
    static boolean debug = false;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }
}
