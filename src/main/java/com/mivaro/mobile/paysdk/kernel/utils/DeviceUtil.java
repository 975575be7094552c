package com.mivaro.mobile.paysdk.kernel.utils;

import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;

/**
 * The IFAA (payment fingerprint) facts of the device, from the fingerprint SDK: authType 1 is
 * the fingerprint.
 */
public class DeviceUtil {
    private static final int AUTH_TYPE_FINGERPRINT = 1;

    public static boolean isIfaaAvailable(int authType) {
        return authType == AUTH_TYPE_FINGERPRINT && FpProxyUtils.getInstance().isSupported();
    }

    public static String getIfaaDeviceId(int authType) {
        return authType == AUTH_TYPE_FINGERPRINT ? FpProxyUtils.getInstance().getIfaaDeviceId() : null;
    }

    // The fingerprint token calls under DeviceUtil's name (FingerprintUtil holds them).

    public static int checkStatus(int authType, String token) {
        return FingerprintUtil.checkStatus(authType, token);
    }

    public static void clearToken(String token) {
        FingerprintUtil.clearToken(token);
    }

    /** The IFAA device facts for enabling fingerprint pay: "0000" with the device id, or a failure. */
    public interface DeviceInfoCallback {
        void onResult(String resultCode, String resultMsg);
    }

    public static void getDeviceInfo(android.app.Activity activity, DeviceInfoCallback callback) {
        String deviceId = isIfaaAvailable(AUTH_TYPE_FINGERPRINT) ? getIfaaDeviceId(AUTH_TYPE_FINGERPRINT) : null;
        if (deviceId == null || deviceId.length() == 0) {
            callback.onResult("FAIL", "fingerprint pay is not supported on this device");
        } else {
            callback.onResult("0000", deviceId);
        }
    }
}
