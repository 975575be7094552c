package com.mivaro.statistics.tools;

import com.mivaro.statistics.StatisticsService;

/**
 * The device's province and city, asked of the statistics server once at a time
 * (LocationResponseHandler keeps the answer).
 */
public final class LocationUtils2 {

    private static volatile boolean locating = false;

    private LocationUtils2() {
    }

    public static synchronized void startLocating() {
        if (locating) {
            return;
        }
        locating = true;
        StatisticsService.getInstance().getHttpClient().requestLocation(new LocationResponseHandler());
    }

    public static void finishLocating() {
        locating = false;
    }

    /** A province's name without its trailing "省" or "市". */
    public static String formatProvince(String province) {
        return strip(province, "省", "市");
    }

    /** A city's name without its trailing "市". */
    public static String formatCity(String city) {
        return strip(city, "市");
    }

    private static String strip(String name, String... suffixes) {
        if (name == null) {
            return "";
        }
        String result = name.trim();
        for (String suffix : suffixes) {
            if (result.length() > suffix.length() && result.endsWith(suffix)) {
                return result.substring(0, result.length() - suffix.length());
            }
        }
        return result;
    }
}
