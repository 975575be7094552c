package com.mivaro.mobile.paysdk.pay.common.utils;

/**
 * The amount of the order that the cashier has opened, kept for the pages that name it outside
 * the cashier's answer (the real-name guide).
 */
public final class MoneyFormatUtil {
    private static String payAmount;

    private MoneyFormatUtil() {
    }

    /** Records the order's amount in fen, as the cashier's answer gives it. */
    public static void setPayAmount(String fen) {
        payAmount = fen;
    }

    /** That amount in yuan: "9500" gives "95.00"; "0.00" before any order. */
    public static String getFormattedAmount() {
        return BundleUtil.formatAmount(payAmount);
    }
}
