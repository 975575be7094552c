package com.mivaro.statistics;

import com.mivaro.statistics.tools.Logger;

/**
 * The app's own log lines through the statistics SDK's log (written while its debug switch is
 * on); wtf lines are also queued for the server.
 */
public final class CloudytraceLog {

    private CloudytraceLog() {
    }

    public static void v(String tag, String msg) {
        Logger.verbose(tag + ": " + msg);
    }

    public static void d(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void w(String tag, String msg) {
        Logger.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger.logError(tag + ": " + msg, null);
    }

    public static void wtf(String tag, String msg) {
        Logger.logError(tag + ": " + msg, new Throwable(msg), true);
    }
}
