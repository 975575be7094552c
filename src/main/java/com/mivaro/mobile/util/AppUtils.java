/*
 * Reads the app's own version name (through ApkUtils) and version code.
 */
package com.mivaro.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getVersion(Context context) {
        return ApkUtils.getCurrentVersionName(context);
    }

    /**
     * 0 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 requests only the basic package info; the app's own package name is always
            // installed, so the 0 fallback covers only the checked exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
