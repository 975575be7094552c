package com.mivaro.mobile.lsy.sales.statistics;

/**
 * Builds the value of a click for the statistics (StatisticsHelper.clickEventByName): the click's name, then, after
 * the "$@$" that separates the click number from the click name, the click's details (goods, distributor, position)
 * joined by "_".
 */
public final class StatisticsUtil {

    private static final String SEPARATOR = "$@$";

    private StatisticsUtil() {
    }

    public static String buildParams(String trackId, String... params) {
        if (params == null || params.length == 0) {
            return trackId;
        }
        StringBuilder builder = new StringBuilder(trackId).append(SEPARATOR);
        for (int i = 0; i < params.length; i++) {
            if (i > 0) {
                builder.append('_');
            }
            builder.append(params[i]);
        }
        return builder.toString();
    }
}
