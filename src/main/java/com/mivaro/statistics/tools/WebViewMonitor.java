package com.mivaro.statistics.tools;

import android.content.Context;

/**
 * Whether web views are watched (page loads and their errors, through JSWebViewClient and
 * JSWebChromeClient): on once the service starts it.
 */
public final class WebViewMonitor {

    private static volatile boolean started = false;

    private WebViewMonitor() {
    }

    public static void start() {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    /**
     * On a rooted device an exit without leaving the foreground is no sign of a crash.
     */
    public static boolean isRooted(Context context) {
        return RootDetector.isRooted();
    }
}
