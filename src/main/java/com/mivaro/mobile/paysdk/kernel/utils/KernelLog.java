/*
 * Wraps android.util.Log so that every output method here writes only when
 * KernelConfig.isDebugMode() is true. Most of them log with an empty tag, while tagOf and
 * truncateTag build tags from class names within the length limit.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.util.Log;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

public final class KernelLog {
    /**
     * Always 0, so the limits in truncateTag work out to 23 and 22.
     */
    private static final int emptyLength = "".length();

    public static void logDebug(String log) {
        if (KernelConfig.isDebugMode()) {
            Log.d("", log);
        }

    }

    public static void logDebugWithTag(String tag, String log) {
        // Unlike logDebug, this also skips a null message.
        if (KernelConfig.isDebugMode() && log != null) {
            Log.d(tag, log);
        }

    }

    public static void logErrorWithClass(Class<?> cls, Throwable throwable) {
        if (KernelConfig.isDebugMode()) {
            Log.e(tagOf(cls), "", throwable);
        }

    }

    public static void logError(String log) {
        if (KernelConfig.isDebugMode()) {
            Log.e("", log);
        }

    }

    public static void logErrorWithTag(String tag, String log) {
        if (KernelConfig.isDebugMode()) {
            Log.e(tag, log);
        }

    }

    public static void logException(Throwable throwable) {
        if (KernelConfig.isDebugMode()) {
            Log.e("", "", throwable);
        }

    }

    public static void logInfo(String tag, String log) {
        if (KernelConfig.isDebugMode()) {
            Log.i(tag, log);
        }

    }

    public static void logThrowable(Throwable throwable) {
        if (KernelConfig.isDebugMode()) {
            Log.e("", "", throwable);
        }

    }

    public static String tagOf(Class<?> cls) {
        // getSimpleName is empty for anonymous classes, which gives an empty tag.
        return truncateTag(cls.getSimpleName());
    }

    public static String truncateTag(String tag) {
        // Names longer than 23 characters, Android's classic tag limit, are cut to their first 22.
        // A 30-character name gives 22 characters, and a 23-character name is kept whole.
        if (tag.length() > 23 - emptyLength) {
            return "" + tag.substring(0, 23 - emptyLength - 1);
        }
        return "" + tag;
    }

    public static void logWarn(String log) {
        if (KernelConfig.isDebugMode()) {
            Log.w("", log);
        }
    }
}
