package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import android.os.Bundle;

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

    /** The bundle's string, or fallback when it holds none. */
    public static String getString(Bundle bundle, String key, String fallback) {
        String value = bundle.getString(key);
        return value == null ? fallback : value;
    }

    /** An amount in fen as yuan with two decimals: "9500" gives "95.00". */
    public static String formatMoney(String fen) {
        return new BigDecimal(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
