package com.mivaro.mobile.lsy.base.log;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * The lsy screens' debug log: a tagged line in the SDK's log, written only while it is enabled.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void print(String tag, String msg) {
        SuningLog.d(tag, msg);
    }
}
