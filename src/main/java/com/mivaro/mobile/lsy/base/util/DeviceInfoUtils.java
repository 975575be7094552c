/*
 * Each call asks the bridge hub's service bridge for its device-info service and returns that
 * service's string; nothing is cached here.
 */
package com.mivaro.mobile.lsy.base.util;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;

/**
 * 描述：设备信息："型号;Android 系统版本;语言"（设备信息服务的 getSystemInfo）
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    public static String getDeviceInfo() {
        return BridgeHub.getInstance().getServiceBridge().getDeviceInfoService().getSystemInfo();
    }
}
