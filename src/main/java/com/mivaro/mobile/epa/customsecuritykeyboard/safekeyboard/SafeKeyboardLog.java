/*
 * Wraps android.util.Log so that nothing is written unless the public enabled flag is set. Methods
 * without a tag parameter log under the fixed CUSTOM_KEYBOARD_ tag.
 */
package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import android.util.Log;

@Deprecated
public final class SafeKeyboardLog {
    public static boolean enabled = false;
    private static final String tagPrefix = "CUSTOM_KEYBOARD_";
    private static final int tagPrefixLength = tagPrefix.length();

    public static void debug(String msg) {
        if (enabled) {
            Log.d(tagPrefix, msg);
        }
    }

    public static void debugWithTag(String tag, String msg) {
        // Only this method also skips a null message; the others hand whatever they get to Log.
        if (enabled && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void logError(Throwable t) {
        if (enabled) {
            Log.e(tagPrefix, "", t);
        }
    }

    public static void warn(String msg) {
        if (enabled) {
            Log.w(tagPrefix, msg);
        }
    }

    public static void errorWithTag(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void logThrowable(Throwable t) {
        if (enabled) {
            // Unlike logError, this logs under an empty tag rather than the prefix.
            Log.e("", "", t);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warnWithTag(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }
}
