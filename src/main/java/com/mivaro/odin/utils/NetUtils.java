package com.mivaro.odin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Network type and the proxy that a WAP access point needs.
 */
public class NetUtils {

    public static final String NET_NONE = "none";
    public static final String NET_WIFI = "wifi";

    /**
     * "wifi", the mobile access point's name in lower case (such as "cmwap"), or "none".
     */
    public static String getNetType(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }
        String apn = info.getExtraInfo();
        return TextUtils.isEmpty(apn) ? info.getTypeName().toLowerCase() : apn.toLowerCase();
    }

    /**
     * The system's HTTP proxy host for a WAP access point, else null for a direct connection.
     */
    public static String getProxyStr(String netType) {
        if (netType == null || !netType.endsWith("wap")) {
            return null;
        }
        String host = System.getProperty("http.proxyHost");
        return TextUtils.isEmpty(host) ? null : host;
    }
}
