/*
 * Static getters that each read one fact about the device or the app, from Android's system
 * services, build constants or resources, and pass it back for requests and statistics. Nothing is
 * kept between calls, so every call asks the system afresh. The string getters that can meet a
 * null answer or a refused call return "" instead, which lets callers put the result into a
 * request without checks.
 */
package com.mivaro.oneplayer.utils.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Facts about the device and the app that the player sends with ad requests and statistics.
 * What the system refuses (missing permission) reads as "".
 */
public class DeviceInfo {

    /** The device's Android id, "" when it has none. */
    public static String getDeviceId(Context context) {
        // The id is read through the content resolver's secure settings, and a null answer becomes
        // "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * A missing telephony service, a null answer, a refused permission (SecurityException) and a
     * device without the call (UnsupportedOperationException) all give "".
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    /**
     * This is the name of the operator the phone is registered with, not of the SIM's issuer. It
     * is "" when there is no telephony service.
     */
    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * The context is not used; the answer is the build constant.
     */
    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getCpuInfo() {
        // This is the first and most preferred ABI, for example "arm64-v8a". When the list is
        // empty the hardware name stands in.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.HARDWARE;
    }

    public static String getLanguage() {
        // This reads the process's default locale, which can differ from the configuration's first
        // locale read by the overload below.
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static int getScreenWidth(Context context) {
        // The width is the current display metrics' width in pixels, as the resources report it.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The app's version name, "" when unknown. */
    public static String getVersion(Context context) {
        try {
            // The own package is looked up with flags 0; only versionName is used.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
