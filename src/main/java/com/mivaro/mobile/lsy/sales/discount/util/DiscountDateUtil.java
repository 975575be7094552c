package com.mivaro.mobile.lsy.sales.discount.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The day form of a discount activity's start and end ("yyyy-MM-dd"), as the edit screen shows and sends them.
 */
public class DiscountDateUtil {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String format(Date date) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(date);
    }

    /** The day's start; null when text is not a day of that form. */
    public static Date parse(String text) {
        try {
            return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
