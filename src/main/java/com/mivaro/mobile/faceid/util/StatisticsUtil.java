package com.mivaro.mobile.faceid.util;

import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * Forwards analytics events to StatisticsProcessor. A click uses category "click", action
 * "clickno" and the given label.
 */
public class StatisticsUtil {
    public static void trackClick(String clickLabel){
        trackEvent("click", "clickno", clickLabel);
    }

    public static void trackEvent(String category,String action,String label){
        try {
            // Exceptions are swallowed so that tracking failures never reach the caller.
            StatisticsProcessor.setCustomEvent(category, action, label);
        }catch (Exception e){
        }
    }
}
