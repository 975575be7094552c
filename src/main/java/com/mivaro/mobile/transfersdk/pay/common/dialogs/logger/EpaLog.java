/*
 * Wraps android.util.Log so every debug, info, warn and error method writes only when SdkConfig
 * reports logging enabled. Each method uses either the fixed "EPA_" tag or a tag supplied by the
 * caller. Class-based tags are built from the prefix plus the class's simple name, shortened to
 * fit Android's tag length limit.
 */
package com.mivaro.mobile.transfersdk.pay.common.dialogs.logger;

import android.util.Log;

import com.mivaro.mobile.transfersdk.pay.config.SdkConfig;

/**
 * logger utils
 *
 */
public final class EpaLog {
    private static final String tagPrefix = "EPA_";
    /**
     * Kept so tagWithPrefix can work out how much room is left for the class name.
     */
    private static final int tagPrefixLength = tagPrefix.length();

    public static void debug(String message) {
        if (SdkConfig.getInstance().isLogEnabled()) {
            Log.d(tagPrefix, message);
        }
    }

    public static void debugTagged(String tag, String message) {
        if (SdkConfig.getInstance().isLogEnabled()) {
            // A null message is skipped here, but the other tagged methods do not check for null.
            if(message!=null){
                Log.d(tag, message);
            }
        }
    }

    /**
     * Logs the throwable with an empty message under a tag built from the class's simple name.
     */
    public static void errorForClass(Class<?> clazz, Throwable throwable) {
        if (SdkConfig.getInstance().isLogEnabled()) {
            Log.e(tagFor(clazz), "", throwable);
        }
    }

    public static void error(String message) {
        if (SdkConfig.getInstance().isLogEnabled()) {
            Log.e(tagPrefix, message);
        }
    }

    public static void errorTagged(String tag, String message) {
        if (SdkConfig.getInstance().isLogEnabled()) {
            Log.e(tag, message);
        }
    }

    public static void errorThrowable(Throwable throwable) {
        if (SdkConfig.getInstance().isLogEnabled()) {
            Log.e(tagPrefix, "", throwable);
        }
    }

    public static void info(String message) {
        if (SdkConfig.getInstance().isLogEnabled()) {
            Log.i(tagPrefix, message);
        }
    }

    public static void infoTagged(String tag, String message) {
        if (SdkConfig.getInstance().isLogEnabled()) {
            Log.i(tag, message);
        }
    }

    public static void errorWithoutTag(Throwable throwable) {
        if (SdkConfig.getInstance().isLogEnabled()) {
            // Uses an empty tag and an empty message, so only the throwable's stack trace
            // identifies the entry.
            Log.e("", "", throwable);
        }
    }

    public static String tagFor(Class<?> clazz) {
        return tagWithPrefix(clazz.getSimpleName());
    }

    // Android 日志 tag 最长 23 个字符
    public static String tagWithPrefix(String className) {
        // With the 4-character prefix the limit is 19, and longer names are cut to 18 characters,
        // e.g. a 25-character name yields a 22-character tag.
        if (className.length() > 23 - tagPrefixLength) {
            className = className.substring(0, 23 - tagPrefixLength - 1);
        }
        return tagPrefix + className;
    }

    public static void warn(String message) {
        if (SdkConfig.getInstance().isLogEnabled()) {
            Log.w(tagPrefix, message);
        }
    }
}
