/*
 * Builds an AdRequest.DeviceInfo from the Build constants, the display metrics, the active
 * network, the Android ID and the package name. Each call to collect reads these values again into
 * a new object.
 */
package com.mivanix.adsdk.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.mivanix.adsdk.model.AdRequest;

/**
 * The device facts an ad request carries.
 */
public class DeviceInfoCollector {

    private final Context context;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    public AdRequest.DeviceInfo collect() {
        AdRequest.DeviceInfo info = new AdRequest.DeviceInfo();
        info.osVersion = Build.VERSION.RELEASE;
        info.model = Build.MODEL;
        info.brand = Build.BRAND;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel sizes go out as text; for example, a width of 1080 becomes "1080".
        info.screenWidth = String.valueOf(metrics.widthPixels);
        info.screenHeight = String.valueOf(metrics.heightPixels);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        // With no connectivity manager, no active network, or a network that is not connected, the
        // value is "none". A connected Wi-Fi network gives "wifi", and any other connected type
        // gives "mobile".
        info.network = network == null || !network.isConnected() ? "none"
                : network.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null; it is then sent as an empty string.
        info.deviceId = androidId == null ? "" : androidId;
        info.packageName = context.getPackageName();
        return info;
    }
}
