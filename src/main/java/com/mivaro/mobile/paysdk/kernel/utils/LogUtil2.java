/*
 * Static forwarders to KernelLog, which LogUtil and LogUtils inherit; calls given no tag are
 * logged under the fixed tag PayKernel, and each method passes its arguments on unchanged.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

/**
 * The pay kernel's log calls, written through KernelLog (so only in debug mode).
 */
public class LogUtil2 {
    private static final String TAG = "PayKernel";

    public static void debug(String msg) {
        KernelLog.logDebugWithTag(TAG, msg);
    }

    public static void debug(Throwable e) {
        KernelLog.logThrowable(e);
    }

    public static void debug(String tag, String msg) {
        KernelLog.logDebugWithTag(tag, msg);
    }

    public static void info(String tag, String msg) {
        KernelLog.logInfo(tag, msg);
    }

    public static void error(String msg) {
        KernelLog.logErrorWithTag(TAG, msg);
    }

    /**
     * Makes the same KernelLog call as debug(Throwable), so a throwable is logged the same way
     * whichever of the two names is used.
     */
    public static void error(Throwable e) {
        KernelLog.logThrowable(e);
    }

    public static void error(String tag, String msg) {
        KernelLog.logErrorWithTag(tag, msg);
    }

    public static void logException(Throwable e) {
        KernelLog.logException(e);
    }

    public static void logException(Class<?> cls, Throwable e) {
        KernelLog.logErrorWithClass(cls, e);
    }
}
