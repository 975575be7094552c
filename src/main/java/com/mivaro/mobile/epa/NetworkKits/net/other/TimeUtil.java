package com.mivaro.mobile.epa.NetworkKits.net.other;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the HTTP Date header's form ("Tue, 15 Nov 1994 08:12:31 GMT").
 */
public class TimeUtil {

    /** The date of an HTTP date; the current time when it can't be read. */
    public static Date formatGMTDate(String gmtTime) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(gmtTime);
        } catch (ParseException | NullPointerException e) {
            LogUtils.logException(e);
            return new Date();
        }
    }

    /** The HTTP date form of date, as a cookie's expires attribute takes it. */
    public static String formatCookieGMTDateToStr(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}
