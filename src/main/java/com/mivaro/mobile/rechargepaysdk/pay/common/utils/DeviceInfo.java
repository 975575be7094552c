/*
 * Static pass-throughs to the pay kernel's DeviceInfoUtil2 that give the recharge SDK one place to
 * read the phone's identity, hardware, system and network facts. Nothing is kept here, so each
 * call reads the value afresh. The private constructor stops the class from being instantiated.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import android.content.Context;
import android.os.Build;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil2;

/**
 * The phone's facts that the recharge requests send for risk control, read through the pay kernel.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceId() {
        return DeviceInfoUtil2.getDeviceId2();
    }

    public static String getDeviceName() {
        return DeviceInfoUtil2.getModel();
    }

    public static int getDeviceSysVersion() {
        return DeviceInfoUtil2.getSdkVersion();
    }

    public static String getSerialNumber() {
        return DeviceInfoUtil2.getSerial();
    }

    /**
     * getWlanMacAddress and getWifiMac(Context) give the same value, because both read
     * DeviceInfoUtil2.getWifiMac.
     */
    public static String getWlanMacAddress() {
        return DeviceInfoUtil2.getWifiMac();
    }

    public static String getWifiMac(Context context) {
        return DeviceInfoUtil2.getWifiMac();
    }

    /** "WIFI", "2G", "3G" or "4G", or "" without a network. */
    public static String getConnectionType(Context context) {
        return DeviceInfoUtil2.getNetworkType(context);
    }

    public static String getSsid(Context context) {
        return DeviceInfoUtil2.getWifiSsid(context);
    }

    /**
     * Built from android.os.Build rather than through the kernel: the manufacturer and the model
     * joined by one space. For example, maker M and model X1 give "M X1".
     */
    public static String getDeviceAlias() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSystemVersion() {
        return DeviceInfoUtil2.getOsVersion();
    }

    /** "width/height" in pixels. */
    public static String getScreenResolution(Context context) {
        return DeviceInfoUtil2.getScreenResolution(context);
    }

    public static boolean isRooted() {
        return DeviceInfoUtil2.isRooted();
    }

    public static String getImsi() {
        return DeviceInfoUtil2.getImsi();
    }

    public static String getMobileNumber() {
        return DeviceInfoUtil2.getPhoneNumber();
    }

    public static String getAppVersion(Context context) {
        return DeviceInfoUtil2.getAppVersionName(context);
    }
}
