/*
 * Reads device, screen, build and network facts from Android services and system properties for
 * the statistics uploads. Most getters fall back to "" or a fixed constant when a service or value
 * is missing, while getResolution and getDeviceId rely on the context's resources and resolver.
 * The network getters share activeNetwork, and getIpAddress builds on getConnectType, so each one
 * reflects the connection at the moment of the call.
 */
package com.mivaro.statistics.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * The device and network facts that the statistics uploads carry.
 */
public final class DeviceInfo2 {

    /**
     * These are the values getConnectType returns and InitHelper stores; DEFAULT covers a
     * connected network that is neither Wi-Fi nor mobile.
     */
    public static final class ConnectTypes {
        public static final String DEFAULT = "UNKNOWN";
        public static final String WIFI = "WIFI";
        public static final String MOBILE = "MOBILE";
        public static final String NONE = "NONE";
    }

    private DeviceInfo2() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the connectivity service is missing or no network is active; callers treat
        // that as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context is accepted here and reads as not connected.
        NetworkInfo info = context == null ? null : activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static String getConnectType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Checked first, so a network that exists but is not yet connected counts as NONE.
        if (info == null || !info.isConnected()) {
            return ConnectTypes.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return ConnectTypes.WIFI;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? ConnectTypes.MOBILE : ConnectTypes.DEFAULT;
    }

    /**
     * "2G", "3G", "4G" or "5G" by the mobile network's subtype; "" when not known.
     */
    public static String getMobileNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Any subtype not listed gives "", which InitHelper replaces with the plain connect
            // type.
            default:
                return "";
        }
    }

    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height in pixels joined by *, such as "1080*2340".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * The Wi-Fi interface's hardware address, or "" where the system hides it.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is read, ignoring case; when there is none, the
                // loop ends and "" is returned.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    // A wlan0 without a readable hardware address ends the search at once with "".
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two upper-case hex digits and a colon goes between bytes,
                    // so six bytes give 17 characters.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getManufacturer() {
        // Lower-cased with the root locale, so the result does not depend on the device's language
        // setting.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID as read from secure settings, or "" when it is unset.
        return id == null ? "" : id;
    }

    /**
     * The device's IPv4 address: Wi-Fi's when on Wi-Fi, else the first non-loopback one.
     */
    public static String getIpAddress(Context context) {
        try {
            // The Wi-Fi route is tried only on Wi-Fi and with the Wi-Fi state permission;
            // otherwise only the interface scan below runs.
            if (ConnectTypes.WIFI.equals(getConnectType(context))
                    && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // 0 means the Wi-Fi service gave no address, and the code falls through to the
                // scan.
                int ip = wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
                if (ip != 0) {
                    return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
                }
            }
            // The first IPv4 address that is not loopback wins, in interface order, whatever
            // interface it is on; IPv6 addresses are skipped.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Any exception, or no matching address, gives "".
        return "";
    }

    public static String getSdkVersion() {
        // The release string such as "13", not the API level, which getApiLevel returns.
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static String getOsName() {
        return "Android";
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The mobile operator's name, or "" without a SIM.
     */
    public static String getNetworkProvider(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        // The operator name from the telephony service; "" when that service is missing or gives
        // null.
        return name == null ? "" : name;
    }
}
