package com.mivaro.mobile.util;

import android.text.TextUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices as the pages show them: two decimals ("12.5" gives "12.50"); text that is not a number
 * is shown as it came.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String format(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * With the currency sign: "¥12.50".
     */
    public static String formatPrice(String price) {
        String formatted = format(price);
        return TextUtils.isEmpty(formatted) ? "" : "\u00a5" + formatted;
    }

    public static String formatPrice(double price) {
        return "\u00a5" + format(price);
    }
}
