/*
 * Reads the app's version name and code, its label and its manifest channel from the package
 * manager. Each failure or absent value becomes an empty string or the caller's default, and no
 * exception escapes except from getAppName.
 */
package com.mivaro.statistics.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's name, version and channel as the package manager knows them.
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /**
     * Shared by both version getters; any lookup failure yields null, which they turn into "".
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // versionCode is an int, so a found package always gives a number string such as "12".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // Without application info there is no label lookup, and a null label gives "".
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /**
     * The manifest's meta-data "channel", else the default.
     */
    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // Any value type is accepted and turned into a string, so a numeric meta-data value
            // 100 comes back as "100".
            Object channel = meta == null ? null : meta.get("channel");
            return channel == null ? defaultChannel : String.valueOf(channel);
        } catch (Exception e) {
            return defaultChannel;
        }
    }
}
