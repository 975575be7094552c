/*
 * Gates Android logcat output behind one static level shared by every caller. setLogLevel changes
 * that level, and each writer emits only while it equals 1. info and error tag each entry with the
 * calling class and put the calling method's name before the message, both read from a fresh stack
 * trace. The WithTag variants take the tag from the caller instead.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.log;

import android.util.Log;

public class DebugLog {

    /**
     * Starts at 0, so nothing is logged until setLogLevel(1) is called; any value other than 1
     * also keeps every writer silent.
     */
    private static int logLevel = 0;


    public static void setLogLevel(int level) {
        DebugLog.logLevel = level;
    }

    public static void info(String message) {
        if (logLevel == 1) {
            // Frame 0 of a new stack trace is this method, so frame 1 is its caller. That frame
            // supplies the class used as the tag and the method name put before the message.
            String className = new Exception().getStackTrace()[1].getClassName();
            String method = new Exception().getStackTrace()[1].getMethodName();

            Log.i("" + className, method + "--->>" + message);
        }

    }

    public static void infoWithTag(String message, String tag) {
        if (logLevel == 1) {
            // Only the caller's method name is needed here, since the tag comes from the argument.
            String method = new Exception().getStackTrace()[1].getMethodName();

            Log.i("" + tag, method + "--->>" + message);
        }

    }


    public static void error(String message) {
        if (logLevel == 1) {
            String className = new Exception().getStackTrace()[1].getClassName();
            String method = new Exception().getStackTrace()[1].getMethodName();

            Log.e("" + className, method + "--->>" + message);
        }

    }

    public static void errorWithTag(String message, String tag) {
        if (logLevel == 1) {
            String method = new Exception().getStackTrace()[1].getMethodName();

            Log.e("" + tag, method + "--->>" + message);
        }

    }
}
