/*
 * Reads device details: the Wi-Fi MAC address through WifiManager, and a fixed device-type code.
 */
package com.mivaro.mobile.yunxin.common.utils.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 设备信息
 */

public class DeviceUtils {

    /**
     * 获取设备MAC地址
     */
    public static String getDeviceMacAddress(Context context) {
        // A null context, a missing WifiManager or missing connection info all give an empty
        // string.
        if (context == null) {
            return "";
        }
        String macAddress = "";
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr != null ? wifiMgr.getConnectionInfo() : null;
        if (null != wifiInfo) {
            macAddress = wifiInfo.getMacAddress();
        }
        return macAddress;
    }

    /**
     * 获取移动设备类型
     */
    public static int getAndroidDisturbDeviceType() {
        // Returns 1 regardless of the device.
        return 1;
    }
}
