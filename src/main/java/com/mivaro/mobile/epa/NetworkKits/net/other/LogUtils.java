/*
 * Thin wrappers over android.util.Log for the network kit; each message goes through
 * String.valueOf, so a null message is logged as the text "null".
 */
package com.mivaro.mobile.epa.NetworkKits.net.other;

import android.util.Log;

/**
 * Logging of the network kit.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        Log.e("NetworkKits", String.valueOf(e), e);
    }
}
