package com.mivaro.mobile.epa.fingerprintsdk.util;

/**
 * The fingerprint SDK's session facts: the IFAA device id once the authenticator has given it, and
 * the user, source and business number of the current call (each call overwrites the last).
 */
public class DeviceIdUtil {
    private static String deviceId = "";
    private static String userId;
    private static String sourceType;
    private static String bizNo;

    public static synchronized String getDeviceId() {
        return deviceId;
    }

    public static synchronized void setDeviceId(String id) {
        deviceId = id == null ? "" : id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getSourceType() {
        return sourceType;
    }

    public static void setSourceType(String type) {
        sourceType = type;
    }

    public static void setBizNo(String no) {
        bizNo = no;
    }
}
