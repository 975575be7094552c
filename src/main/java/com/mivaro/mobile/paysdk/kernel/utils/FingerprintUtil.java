package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;

import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

/**
 * Fingerprint pay (IFAA, authType 1) for the cashier: whether the device can use it, the state of
 * the server's fingerprint token on this device (2: registered), switching it on, and dropping a
 * token that the server no longer knows.
 */
public class FingerprintUtil {
    private static final int AUTH_TYPE_FINGERPRINT = 1;

    /** The result of switching fingerprint pay on: the result code and its message. */
    public interface Callback {
        void onResult(String resultCode, String resultMessage);
    }

    public static boolean isSupported(int authType) {
        return DeviceUtil.isIfaaAvailable(authType);
    }

    public static String getIfaaDeviceId(int authType) {
        return DeviceUtil.getIfaaDeviceId(authType);
    }

    /** 0 not registered, 1 registered without the local key, 2 registered. */
    public static int checkStatus(int authType, String token) {
        if (authType != AUTH_TYPE_FINGERPRINT) {
            return FpProxyUtils.FP_NO_REGISTER;
        }
        return FpProxyUtils.getInstance().checkUserStatus(token).getStaus();
    }

    /** Closes fingerprint pay for the token and deletes its local credential. */
    public static void clearToken(String token) {
        if (isSupported(AUTH_TYPE_FINGERPRINT)) {
            FpProxyUtils.getInstance().closeFpPay(null, null, PayKernelApplication.getIfaaCookieStore(),
                    token, true, null, null);
        }
    }

    /** Opens the fingerprint enrolment; a device without IFAA is answered at once with a failure. */
    public static void openFingerprintPay(Activity activity, final Callback callback) {
        if (!isSupported(AUTH_TYPE_FINGERPRINT)) {
            if (callback != null) {
                callback.onResult(FpProxyUtils.OpenFpPayResult.FAIL.getResult(), "fingerprint pay is not supported on this device");
            }
            return;
        }
        FpProxyUtils.getInstance().openFpPay(null, null, activity, PayKernelApplication.getIfaaCookieStore(), null,
                new FpProxyUtils.OpenFpPayListener() {
                    @Override
                    public void callBack(FpProxyUtils.OpenFpPayResult result, String msg) {
                        if (callback != null) {
                            callback.onResult(result.getResult(), msg);
                        }
                    }
                });
    }
}
