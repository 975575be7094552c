/*
 * Turns web view client callbacks into ErrorCollector records: finished pages as
 * "time|viewId|url|loadMillis" lines, failed loads as JSON objects, nothing while WebViewMonitor
 * is off.
 */
package com.mivaro.statistics.tools;

import android.view.View;

import com.mivaro.statistics.collector.ErrorCollector;

import org.json.JSONObject;

/**
 * What the web view clients note while web views are watched: page loads and failed loads.
 */
final class WebViewRecorder {

    private WebViewRecorder() {
    }

    static void pageFinished(View view, String url, long pageStart) {
        // Zero start means onPageStarted never ran for this client; e.g. start at 1000 ms and
        // finish at 1350 ms records 350.
        if (!WebViewMonitor.isStarted() || pageStart == 0) {
            return;
        }
        ErrorCollector.webViewList.add(StatisticsUtils.getCurrentTimeStamp() + "|" + StatisticsUtils.getWebViewId(view) + "|"
                + StatisticsUtils.normalizeUrl(url) + "|" + (System.currentTimeMillis() - pageStart));
    }

    static void requestFailed(String url, int errorCode, String description) {
        if (!WebViewMonitor.isStarted()) {
            return;
        }
        // A JSON failure is logged, not thrown, so the web view callback goes on undisturbed.
        try {
            JSONObject error = new JSONObject();
            error.put("time", StatisticsUtils.getCurrentTimeStamp());
            error.put("url", StatisticsUtils.normalizeUrl(url));
            error.put("code", StatisticsUtils.mapErrorCode(errorCode));
            error.put("description", description);
            ErrorCollector.webViewRequestErrorList.add(error);
        } catch (Exception e) {
            Logger.logError("WebViewRecorder", e);
        }
    }
}
