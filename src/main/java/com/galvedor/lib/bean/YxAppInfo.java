/*
 * Fields take their defaults from Build and YxConstants when the object is made. The constructor
 * is private, so only the two builders make instances: Builder sets app code, push type and token,
 * UserInfoBuilder sets only the member number, and every other field keeps its default. The fields
 * are public so GalveDorManager can fill in the switch, the second token and any missing push
 * fields before upload.
 */
package com.galvedor.lib.bean;

import android.os.Build;

import com.galvedor.lib.constants.YxConstants;

/**
 * What the push server is told about this device (Builder) or about its user (UserInfoBuilder).
 */
public class YxAppInfo {

    public String sdkVersion = YxConstants.VERSION;
    public String deviceType = YxConstants.DeviceType.DEVICE_TYPE_ANDROID;
    public String systemVersion = Build.VERSION.RELEASE;
    public String deviceBrands = Build.BRAND;
    public String deviceModel = Build.MODEL;
    public String systemBrandsVersion = Build.DISPLAY;
    public String appCode = "";
    public String appVersion = "";
    public String devicePushSwitch = YxConstants.PushSwitch.OPEN;
    /**
     * Left OPEN here; appInfoYXGather replaces it with the system notification setting.
     */
    public String deviceSystemPushSwitch = YxConstants.PushSwitch.OPEN;
    /**
     * 0 until a builder or gatherUserInfo sets it.
     */
    public int devicePushType;
    public String devicePushToken = "";
    public String suningToken = "";
    public String custNo = "";

    private YxAppInfo() {
    }

    @Override
    public String toString() {
        return "YxAppInfo{sdkVersion='" + sdkVersion + "', deviceType='" + deviceType + "', systemVersion='" + systemVersion
                + "', deviceBrands='" + deviceBrands + "', deviceModel='" + deviceModel + "', systemBrandsVersion='"
                + systemBrandsVersion + "', appCode='" + appCode + "', appVersion='" + appVersion + "', devicePushSwitch='"
                + devicePushSwitch + "', deviceSystemPushSwitch='" + deviceSystemPushSwitch + "', devicePushType="
                + devicePushType + ", devicePushToken='" + devicePushToken + "', suningToken='" + suningToken
                + "', custNo='" + custNo + "'}";
    }

    /**
     * Device info: the app, the push channel (YxConstants.DeviceType) and its token.
     */
    public static class Builder {
        private final YxAppInfo info = new YxAppInfo();

        public Builder(String appCode, int devicePushType, String devicePushToken) {
            info.appCode = appCode;
            info.devicePushType = devicePushType;
            info.devicePushToken = devicePushToken;
        }

        public Builder appVersion(String appVersion) {
            info.appVersion = appVersion;
            return this;
        }

        /**
         * Returns the builder's one instance, not a copy, so a later appVersion call also changes
         * the object already built.
         */
        public YxAppInfo build() {
            return info;
        }
    }

    /**
     * User info: the member's number; GalveDorManager.gatherUserInfo adds the app and push fields.
     */
    public static class UserInfoBuilder {
        private final YxAppInfo info = new YxAppInfo();

        public UserInfoBuilder(String custNo) {
            // The only field set; gatherUserInfo later saves custNo as the device's user.
            info.custNo = custNo;
        }

        public YxAppInfo build() {
            return info;
        }
    }
}
