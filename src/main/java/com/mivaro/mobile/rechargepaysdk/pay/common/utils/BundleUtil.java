package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import com.mivaro.mobile.rechargepaysdk.pay.common.helper.AppIdHolder;

import java.math.BigDecimal;

/**
 * Values of the running recharge that its screens read, and the amounts they show.
 */
public final class BundleUtil {
    private BundleUtil() {
    }

    /** The app id that PrepareActiviy stored for the running recharge. */
    public static String getAppId() {
        return AppIdHolder.getAppId();
    }

    /** An amount in fen as yuan with two decimals: "9500" gives "95.00". */
    public static String formatMoney(String fen) {
        return new BigDecimal(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
