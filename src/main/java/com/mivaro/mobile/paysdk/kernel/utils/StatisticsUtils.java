package com.mivaro.mobile.paysdk.kernel.utils;

import java.util.Map;

/**
 * The cashier's statistics under the names its screens use: a stage's start, its cost and its
 * failure go out as the kernel's module events (SnEventStatistics), clicks as click events, and
 * the click and exposure parameter maps as custom data.
 */
public class StatisticsUtils {

    /** A stage (pay, render, request) started. */
    public static void startTrace(String module) {
        SnEventStatistics.trackEvent(module);
    }

    public static void trackEvent(String module) {
        startTrace(module);
    }

    /** A stage ended after cost milliseconds. */
    public static void endTrace(String module, long cost) {
        SnEventStatistics.trackEventWithCost(module, cost);
    }

    /** A stage failed: where (page or request), the error's kind and its detail. */
    public static void traceError(String module, String where, String errorCode, String detail) {
        SnEventStatistics.trackErrorEvent(module, where, errorCode, detail);
    }

    /** A click of the given type ("clickno") on the given element code. */
    public static void onClickEvent(String type, String event) {
        SnEventStatistics.trackClick(type, event);
    }

    public static void trackEvent(String type, String event) {
        onClickEvent(type, event);
    }

    /** A named event with its detail (the state a page started from, say). */
    public static void recordEvent(String eventName, String detail) {
        StatisticsBridge.setCustomData("", eventName, detail, true);
    }

    /** A click with its parameter map (page, module, element). */
    public static void trackClick(Map<String, String> params) {
        StatisticsBridge.setCustomData("", "click", params, true);
    }

    /** An element shown, with its parameter map. */
    public static void trackExposure(Map<String, String> params) {
        StatisticsBridge.setCustomData("", "exposure", params, true);
    }
}
