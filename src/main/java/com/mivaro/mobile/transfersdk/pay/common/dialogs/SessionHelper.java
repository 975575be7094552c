package com.mivaro.mobile.transfersdk.pay.common.dialogs;

import android.os.Bundle;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * The app id of the running transfer, and the amount and card number forms its screens show:
 * amounts travel in fen and show in yuan with two decimals.
 */
public final class SessionHelper {
    private static String appId;

    private SessionHelper() {
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /** The app id that the prepare screen was started for. */
    public static String getSession() {
        return appId;
    }

    /** "9500" (fen) gives "95.00"; an empty or unreadable amount gives "0.00". */
    public static String formatAmount(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /** "95.00" (yuan) gives "9500" (fen); an empty or unreadable amount gives "0". */
    public static String unformatAmount(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** The last four digits of a card number, or the number itself when it is shorter. */
    public static String maskCardNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length() <= 4) {
            return cardNumber;
        }
        return cardNumber.substring(cardNumber.length() - 4);
    }

    public static String getBundleString(Bundle bundle, String key, String defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        String value = bundle.getString(key);
        return value == null ? defaultValue : value;
    }
}
