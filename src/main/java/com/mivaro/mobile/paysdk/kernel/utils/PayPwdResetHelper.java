package com.mivaro.mobile.paysdk.kernel.utils;

/**
 * Whether the cashier's answer offers resetting the pay password (showResetPayPwd), kept for the
 * payment that is under way.
 */
public class PayPwdResetHelper {
    private static boolean showResetPayPwd;

    public static void setShowResetPayPwd(boolean show) {
        showResetPayPwd = show;
    }
}
