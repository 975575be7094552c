package com.mivaro.mobile.ucwv.utils;

import com.mivaro.mobile.exceptionreport.ExceptionReporter;

/**
 * Reports the web screen's load failures: one report a page load, the first failure that comes
 * in between start() and success().
 */
public class WebViewErrorUtil {
    private static final String MODULE = "webview";
    private static final String PAGE = "com.mivaro.mobile.ucwv.ui.WebViewActivity";
    private static boolean loading;

    /** A page load begins. */
    public static void start() {
        loading = true;
    }

    /** The page has loaded: nothing is to be reported for it. */
    public static void success() {
        loading = false;
    }

    public static void onReceivedError(String url, String errorCode, String description) {
        report(url, "basic-webview-" + errorCode, description);
    }

    public static void onReceivedHttpError(String url, String statusCode, String reason) {
        report(url, "basic-webview-http-" + statusCode, reason);
    }

    private static void report(String url, String code, String detail) {
        if (!loading) {
            return;
        }
        loading = false;
        ExceptionReporter.report(MODULE, PAGE, code, url, detail, null);
    }
}
