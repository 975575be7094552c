/*
 * getNetType and isWifi both build on getActiveNetwork, which returns null unless a network is
 * connected.
 */
package com.mivaro.service.ebuy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's connection by name: "wifi", "mobile" or "none".
 */
public final class NetUtils {

    private NetUtils() {
    }

    /**
     * The connected network, or null when there is none.
     */
    public static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is known but not connected counts as none, and so does a missing
        // connectivity service.
        return info != null && info.isConnected() ? info : null;
    }

    public static String getNetType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null) {
            return "none";
        }
        // Any connected type other than Wi-Fi, Ethernet for example, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static boolean isWifi(Context context) {
        return "wifi".equals(getNetType(context));
    }
}
