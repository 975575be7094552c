package com.mivaro.maa;

import android.content.Context;

/**
 * Stand-in for the network acceleration (MAA) service, which is not rebuilt here: it keeps the
 * settings it is given and the connection types the statistics SDK records, and accelerates
 * nothing, so every request goes out as the app sent it.
 */
public class GlobalContext {

    /** The last and the current usable connection type (such as "4G" or "WIFI"). */
    public static String lastValidConnectType = "";
    public static String curValidConnectType = "";

    private static Context context;
    private static boolean logEnabled;
    private static boolean dnsFastest;
    private static boolean httpFastest;
    private static boolean httpsFastest;
    private static String maaKey = "";

    public static void setContext(Context appContext, boolean log, boolean dns, boolean http, boolean https, String key) {
        context = appContext == null ? null : appContext.getApplicationContext();
        logEnabled = log;
        dnsFastest = dns;
        httpFastest = http;
        httpsFastest = https;
        maaKey = key;
    }

    public static Context getContext() {
        return context;
    }
}
