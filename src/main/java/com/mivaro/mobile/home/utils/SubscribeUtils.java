package com.mivaro.mobile.home.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The calendar activities that the user asked to be reminded of, kept as one text of records (page code and
 * times each), which the calendar list searches.
 */
public final class SubscribeUtils {
    private static final String PREFS = "lsy_home_calendar_subscribe";
    private static final String KEY = "records";

    private SubscribeUtils() {
    }

    public static void saveSubscribeRecord(Context context, String record) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String records = prefs.getString(KEY, "");
        if (!hasRecord(records, record)) {
            prefs.edit().putString(KEY, records + record + ";").apply();
        }
    }

    /** Whether the ';'-separated records hold this whole record, not just a part of a longer one. */
    public static boolean hasRecord(String records, String record) {
        return (";" + records).contains(";" + record + ";");
    }

    public static String getSubscribeRecords(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
