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

    public static void trackStage(String module) {
        startTrace(module);
    }

    public static void startRenderTrace(String module) {
        startTrace(module);
    }

    public static void onEventStart(String module) {
        startTrace(module);
    }

    public static void onPayStart(String module) {
        startTrace(module);
    }

    public static void onRequestStart(String module) {
        startTrace(module);
    }

    public static void trackEvent(String module) {
        startTrace(module);
    }

    /** A stage ended after cost milliseconds. */
    public static void endTrace(String module, long cost) {
        SnEventStatistics.trackEventWithCost(module, cost);
    }

    public static void onEventEnd(String module, long cost) {
        endTrace(module, cost);
    }

    public static void onPayCost(String module, long cost) {
        endTrace(module, cost);
    }

    public static void onRequestSuccess(String module, long cost) {
        endTrace(module, cost);
    }

    public static void recordRenderTime(String module, long cost) {
        endTrace(module, cost);
    }

    public static void trackRequestTime(String module, long cost) {
        endTrace(module, cost);
    }

    /** A stage failed: where (page or request), the error's kind and its detail. */
    public static void traceError(String module, String where, String errorCode, String detail) {
        SnEventStatistics.trackErrorEvent(module, where, errorCode, detail);
    }

    public static void trackError(String module, String where, String errorCode, String detail) {
        traceError(module, where, errorCode, detail);
    }

    public static void onEventError(String module, String where, String errorCode, String detail) {
        traceError(module, where, errorCode, detail);
    }

    public static void onRequestError(String module, String where, String errorCode, String detail) {
        traceError(module, where, errorCode, detail);
    }

    public static void onRequestFail(String module, String where, String errorCode, String detail) {
        traceError(module, where, errorCode, detail);
    }

    public static void recordRenderError(String module, String where, String errorCode, String detail) {
        traceError(module, where, errorCode, detail);
    }

    /** A click of the given type ("clickno") on the given element code. */
    public static void onClickEvent(String type, String event) {
        SnEventStatistics.trackClick(type, event);
    }

    public static void onEvent(String type, String event) {
        onClickEvent(type, event);
    }

    public static void sendClickEvent(String type, String event) {
        onClickEvent(type, event);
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
