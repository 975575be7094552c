package com.mivaro.mobile.lsy.login.helper;

import com.mivaro.mmds.Collector;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

/**
 * 描述：登录与注册请求带的应用版本与设备号，和无权限时给用户的提示
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    public static String getAppVersion() {
        return BridgeHub.getInstance().getServiceBridge().getAppInfo().versionName;
    }

    /** The device id the device-info service ("device_info") holds. */
    public static String getDeviceId() {
        DeviceInfoService deviceInfo = BridgeHub.getInstance().getServiceBridge().getService("device_info");
        return deviceInfo.deviceId;
    }

    /** The text the server gave for a missing permission, "" when it gave none. */
    public static String getPermissionDenyMessage() {
        return BridgeHub.getInstance().getServiceBridge().getAccountService().getPermissionDenyMessage();
    }

    /** The risk data of the scene that login and register requests carry as "detect". */
    public static String getDetect(Collector.SCENE scene) {
        return Collector.getInstance().collect(scene);
    }
}
