package com.mivaro.mobile.ebuy.snsdk.statistics;

import android.webkit.WebView;

/**
 * Loads pages through the statistics hook when one is set, so they are measured.
 */
public final class WebviewStatisticsUtils {

    private WebviewStatisticsUtils() {
    }

    public static void loadUrl(WebView view, String url) {
        StatisticsHook hook = StatisticsHookManager.getInstance().getHook();
        if (hook != null) {
            hook.loadUrl(view, url);
        } else {
            view.loadUrl(url);
        }
    }
}
