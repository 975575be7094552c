package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import com.mivaro.mobile.rechargepaysdk.pay.common.helper.AppIdHolder;

/**
 * Values of the running recharge that its screens read.
 */
public final class BundleUtil {
    private BundleUtil() {
    }

    /** The app id that PrepareActiviy stored for the running recharge. */
    public static String getAppId() {
        return AppIdHolder.getAppId();
    }
}
