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

    public static void error(Throwable e) {
        KernelLog.logThrowable(e);
    }

    public static void error(String tag, String msg) {
        KernelLog.logErrorWithTag(tag, msg);
    }

    public static void log(String msg) {
        KernelLog.logDebugWithTag(TAG, msg);
    }

    public static void logDebug(String msg) {
        KernelLog.logDebugWithTag(TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        KernelLog.logDebugWithTag(tag, msg);
    }

    public static void logError(String msg) {
        KernelLog.logErrorWithTag(TAG, msg);
    }

    public static void logException(Throwable e) {
        KernelLog.logException(e);
    }

    public static void logException(Class<?> cls, Throwable e) {
        KernelLog.logErrorWithClass(cls, e);
    }

    public static void logInfo(String tag, String msg) {
        KernelLog.logInfo(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        KernelLog.logDebugWithTag(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        KernelLog.logDebugWithTag(tag, msg);
    }

    // The cashier's names for the same logs (issue 9).

    public static void i(String msg) {
        logDebug(msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void info(String msg) {
        logDebug(msg);
    }

    public static void infoWithTag(String tag, String msg) {
        info(tag, msg);
    }

    public static void log(String tag, String msg) {
        logWithTag(tag, msg);
    }

    public static void debugMessage(String msg) {
        debug(msg);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void printWithTag(String tag, String msg) {
        logWithTag(tag, msg);
    }
}
