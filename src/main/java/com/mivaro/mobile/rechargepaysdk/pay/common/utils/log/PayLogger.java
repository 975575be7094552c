package com.mivaro.mobile.rechargepaysdk.pay.common.utils.log;

import android.util.Log;

import com.mivaro.mobile.rechargepaysdk.pay.config.RechargeSdkConfig;

/**
 * The recharge SDK's log, written only when the host app turned its log on
 * (RechargeSdkConfig.setDebuggable). A null message is not written.
 */
public final class PayLogger {
    private static final String TAG = "EPA_RechargeSdk";

    private PayLogger() {
    }

    private static void write(int priority, String tag, String msg) {
        if (RechargeSdkConfig.getInstance().isLogEnabled() && msg != null) {
            Log.println(priority, tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void log(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void error(String msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }
}
