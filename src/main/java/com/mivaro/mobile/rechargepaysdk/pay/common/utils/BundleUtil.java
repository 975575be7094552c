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

    /** The last four digits of a card number ("" for none). */
    public static String getCardTail(String cardNum) {
        return cardNum.length() > 4 ? cardNum.substring(cardNum.length() - 4) : cardNum;
    }

    /** An amount in yuan as fen: "8.00" gives "800". */
    public static String yuanToFen(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** An amount in fen as yuan with two decimals: "9500" gives "95.00". */
    public static String formatMoney(String fen) {
        return new BigDecimal(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
