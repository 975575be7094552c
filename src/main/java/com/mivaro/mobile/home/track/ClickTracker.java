package com.mivaro.mobile.home.track;

import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;

/**
 * Reports the home floors' clicks and exposures: fills a TrackConstants array's "#1", "#2", ... with the given
 * values, in order (a null value as ""), and sends it.
 */
public final class ClickTracker {

    private ClickTracker() {
    }

    public static void trackClick(String[] template, String... values) {
        StatisticsHelper.reportComClick(fill(template, values));
    }

    public static void trackFloorTitle(String[] template, String station, String trickPoint, String elementName) {
        StatisticsHelper.reportComClick(fill(template, station, trickPoint, elementName));
    }

    public static void trackExposure(String[] template, String... values) {
        StatisticsHelper.reportCustomEvent(fill(template, values), "exposure");
    }

    static String[] fill(String[] template, String... values) {
        String[] filled = template.clone();
        for (int i = 0; i < filled.length; i++) {
            for (int v = values.length; v >= 1; v--) {
                String value = values[v - 1] == null ? "" : values[v - 1];
                filled[i] = filled[i].replace("#" + v, value);
            }
        }
        return filled;
    }
}
