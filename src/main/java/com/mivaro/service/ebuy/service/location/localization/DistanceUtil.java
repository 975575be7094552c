/*
 * Computes the great-circle distance between two latitude and longitude points in degrees using
 * the haversine formula. The result is in metres, rounded to four decimal places.
 */
package com.mivaro.service.ebuy.service.location.localization;

public class DistanceUtil {

    /**
     * Mean Earth radius in metres, which sets the unit of the returned distance.
     */
    private static final double EARTH_RADIUS = 6371004;

    public static double getDistanceWith2Point(double lat1, double lng1, double lat2,
                                               double lng2) {
        double radLat1 = (lat1 * Math.PI / 180.0);
        double radLat2 = (lat2 * Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = (lng1 - lng2) * Math.PI / 180.0;
        double s = 2
                * Math.asin(Math
                .sqrt(Math.pow(Math.sin(a / 2), 2)
                        + Math.cos(radLat1) * Math.cos(radLat2)
                        * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Keeps four decimals, for example 1234.567891 becomes 12345679 / 10000.0 = 1234.5679.
        s = Math.round(s * 10000) / 10000.0;

        return s;
    }
}
