package com.mivaro.mobile.ebuy.snsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's connection: the active network and its kind.
 */
public final class NetUtils {

    public static final int NET_TYPE_NONE = 0;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_MOBILE = 2;

    private NetUtils() {
    }

    /**
     * The connected network, or null when there is none.
     */
    public static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    /**
     * NET_TYPE_WIFI, NET_TYPE_MOBILE or NET_TYPE_NONE.
     */
    public static int getNetType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null) {
            return NET_TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_TYPE_WIFI : NET_TYPE_MOBILE;
    }

    public static boolean isWifi(Context context) {
        return getNetType(context) == NET_TYPE_WIFI;
    }
}
