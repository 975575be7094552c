package com.mivaro.mobile.paysdk.pay.common.utils;

import android.os.Bundle;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * The app id of the running payment, bundle reads with a default, and the amount, card number,
 * month and check-code forms of the cashier's screens. Amounts travel in fen and show in yuan.
 */
public final class BundleUtil {
    private static String appId;

    private BundleUtil() {
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getString(Bundle bundle, String key, String defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        String value = bundle.getString(key);
        return value == null ? defaultValue : value;
    }

    /** "9500" (fen) gives "95.00"; an empty or unreadable amount gives "0.00". */
    public static String formatAmount(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /** A limit in fen as whole yuan where it is whole: "500000" gives "5000", "0" gives "0". */
    public static String formatLimit(String fen) {
        try {
            BigDecimal yuan = new BigDecimal(fen.trim()).movePointLeft(2).stripTrailingZeros();
            return yuan.signum() == 0 ? "0" : yuan.toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** The last four digits of a card number, or the number itself when it is shorter. */
    public static String getCardTail(String cardNo) {
        if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 4) {
            return cardNo;
        }
        return cardNo.substring(cardNo.length() - 4);
    }

    /** A month or day as two digits: 3 gives "03". */
    public static String padZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Whether a check code fits the bank's rule (a regular expression); no rule lets any code pass. */
    public static boolean matchesRule(String code, String rule) {
        return TextUtils.isEmpty(rule) || (code != null && code.matches(rule));
    }
}
