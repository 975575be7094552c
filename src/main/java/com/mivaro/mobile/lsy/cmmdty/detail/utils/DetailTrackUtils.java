package com.mivaro.mobile.lsy.cmmdty.detail.utils;

import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;

/**
 * Statistics of the commodity detail screens. A click code is an array of "key:value" parts and a
 * page title one string of them joined by "_"; the k-th part that holds a "#" gets "#k" replaced
 * by the k-th value. When the count of such parts and of values differ, the code goes out as
 * written.
 */
public class DetailTrackUtils {

    /** Reports the click code with its values filled in. */
    public static void track(String[] code, String[] values) {
        trackClick(code, values);
    }

    public static void trackEvent(String[] code, String[] values) {
        trackClick(code, values);
    }

    public static void trackClick(String[] code, String[] values) {
        if (code == null || code.length == 0) {
            return;
        }
        StatisticsHelper.reportComClick(fill(code.clone(), values));
    }

    /** The page title with its values filled in. */
    public static String track(String title, String[] values) {
        if (title == null || title.length() == 0) {
            return title;
        }
        String[] parts = fill(title.split("_"), values);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append('_');
            }
            builder.append(parts[i]);
        }
        return builder.toString();
    }

    public static String trackEvent(String title, String[] values) {
        return track(title, values);
    }

    private static String[] fill(String[] parts, String[] values) {
        int count = 0;
        for (String part : parts) {
            if (part.contains("#")) {
                count++;
            }
        }
        if (values == null || count != values.length) {
            return parts;
        }
        int index = 0;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].contains("#")) {
                parts[i] = parts[i].replace("#" + (index + 1), values[index] == null ? "" : values[index]);
                index++;
            }
        }
        return parts;
    }
}
