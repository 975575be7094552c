package com.mivaro.mobile.epa.NetworkKits.net.other;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * The device and app facts that the network kit sends.
 */
public class DeviceInfoUtil {

    /** The host of the HTTP proxy the system is set to, or null for none. */
    public static String getApnProxy(Context context) {
        return System.getProperty("http.proxyHost");
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
