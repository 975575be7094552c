/*
 * Stand-in for the UC web engine's UCCore (outside code). The engine's kernel is not rebuilt: setup
 * runs the system web view, parameters are kept for reading back, and a kernel update only asks
 * its condition, as there is no kernel package to install.
 */
package com.uc.webview.export.extension;

import android.content.Context;

import com.uc.webview.export.utility.SetupTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UCCore {
    private static boolean sPrintLog;
    private static final List<String> sParams = new ArrayList<>();

    public static void setPrintLog(boolean printLog) {
        sPrintLog = printLog;
    }

    public static boolean isPrintLog() {
        return sPrintLog;
    }

    /** Starts a setup with its first option. */
    public static SetupTask setup(String key, Object value) {
        return new SetupTask().setup(key, value);
    }

    /** A "key=value" parameter; a later one for the same key replaces the earlier. */
    public static void setParam(String param) {
        synchronized (sParams) {
            String key = param == null ? "" : param.split("=", 2)[0];
            for (int i = sParams.size() - 1; i >= 0; i--) {
                if (sParams.get(i).split("=", 2)[0].equals(key)) {
                    sParams.remove(i);
                }
            }
            sParams.add(param);
        }
    }

    public static String getParam(String key) {
        synchronized (sParams) {
            for (String p : sParams) {
                String[] kv = p.split("=", 2);
                if (kv[0].equals(key)) {
                    return kv.length > 1 ? kv[1] : "";
                }
            }
            return null;
        }
    }

    /**
     * Asks the update condition; it answers whether a kernel package may be fetched from url. The
     * stand-in has no kernel to install, so it fetches nothing and returns that answer.
     */
    public static boolean update(Context context, String url, Callable<Boolean> condition) {
        try {
            return condition != null && Boolean.TRUE.equals(condition.call());
        } catch (Exception e) {
            return false;
        }
    }
}
