/*
 * Reads device and app facts from the platform on every call, caching nothing; RiskTokenUtil feeds
 * getDeviceId into its digest.
 */
package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * The device and app facts that the epa requests send.
 */
public class DeviceInfoUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVerName(Context context) {
        try {
            // Reads the versionName of the app's own package (flags 0 asks for no extra details);
            // an unknown package gives "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getMacAddress(Context context) {
        // The WifiManager is taken from the application context, so it is not tied to the caller's
        // activity; a missing manager or connection info gives "".
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? "" : info.getMacAddress();
    }
}
