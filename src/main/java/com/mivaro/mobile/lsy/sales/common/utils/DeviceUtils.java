/*
 * Static helpers that act on the device: placing a call, checking GPS and opening location
 * settings, reading the screen size in pixels, and reading the telephony device id. Each one
 * starts activities or reads system services through the Context or Activity passed in.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 
 * 跟设备相关的工具类
 * 
 */
public class DeviceUtils {

    // 开始打电话
    public static void startCall(Context context, String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // The number is parsed as a URI unchanged, so callers must include a scheme such as tel:.
        // ACTION_CALL also needs the CALL_PHONE permission, and NEW_TASK lets a non-Activity
        // context start the call screen.
        callIntent.setData(Uri.parse(phoneNumber));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(callIntent);
    }

    /**
     * 判断GPS是否打开
     *
     * @param context
     * @return
     */
    public static boolean isGpsEnable(Context context) {
        boolean gpsEnabled;
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gpsEnabled;
    }

    /**
     * 用户没打开GPS 就引导打开GPS
     *
     * @param context
     */
    public static void toOpenGps(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no location settings screen is found, the same intent is retried with the general
            // settings action. A failure of that second attempt is ignored.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // The location settings activity may not be found.
            // In that case show the general settings.
            intent.setAction(android.provider.Settings.ACTION_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    public static int getScreenHeight(Activity cxt) {
        DisplayMetrics dm = new DisplayMetrics();
        // Both screen-size methods read the default display's metrics afresh on each call, in
        // pixels.
        cxt.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Activity cxt) {
        DisplayMetrics dm = new DisplayMetrics();
        cxt.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        try {
            // Any exception here, such as a missing phone-state permission, leaves the empty
            // string as the result.
            imei = tm.getDeviceId();
        } catch (Exception e) {
        }
        return imei;
    }
}
