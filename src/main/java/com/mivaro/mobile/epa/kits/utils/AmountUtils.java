package com.mivaro.mobile.epa.kits.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Money amounts for display: fen to yuan, and yuan with thousands separators and two decimals.
 * Text that is no number is handed back as it came.
 */
public class AmountUtils {

    /** An amount in fen ("12345") as yuan with two decimals ("123.45"). */
    public static String convertF2Y(String fen) {
        if (fen == null || fen.trim().length() == 0) {
            return fen;
        }
        try {
            return new BigDecimal(fen.trim()).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return fen;
        }
    }

    /** An amount in yuan ("12345.6") with thousands separators and two decimals ("12,345.60"). */
    public static String amountFormat(String amount) {
        if (amount == null || amount.trim().length() == 0) {
            return amount;
        }
        try {
            return new DecimalFormat("#,##0.00").format(new BigDecimal(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
