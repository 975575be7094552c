package com.mivaro.statistics.tools;

import com.uc.webview.export.WebView;

/**
 * SNInstrumentation's web view hooks for the UC engine's web views.
 */
public final class SNUcInstrument {

    private SNUcInstrument() {
    }

    public static void quitWebView(WebView webView) {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }
}
