package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;

import com.mivaro.mobile.yunxin.common.network.task.StartUpTask;

/**
 * Reports the device, its push tokens and the user to the chat server when the app starts
 * (StartUpTask). The server's answer is only checked and logged by the task, so the chat service's
 * handler that the caller hands in gets no message from it.
 */
public class StartUpProcessor {
    private final Context context;

    public StartUpProcessor(Context context, Handler handler) {
        this.context = context;
    }

    public void post(String deviceType, String deviceImei, String oldDeviceImei, String youMengToken, String deviceMac,
                     String deviceToken, String appCode, String appVersion, String deviceVersion, String deviceBrands,
                     String deviceModel, String custNum, String userStatus, String deviceSwitch, String longitude,
                     String latitude, String curDeviceImei, String deviceBrandsPushToken, int deviceBrandsPushType) {
        StartUpTask task = new StartUpTask(context);
        task.setParams(deviceType, deviceImei, oldDeviceImei, youMengToken, deviceMac, deviceToken, appCode, appVersion,
                deviceVersion, deviceBrands, deviceModel, custNum, userStatus, deviceSwitch, longitude, latitude,
                curDeviceImei, deviceBrandsPushToken, deviceBrandsPushType);
        task.execute();
    }
}
