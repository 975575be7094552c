package com.mivaro.statistics.tools;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view client that, while web views are watched (WebViewMonitor), notes each page's load
 * time and each failed load for the statistics uploads. Apps extend it in place of
 * WebViewClient.
 */
public class JSWebViewClient extends WebViewClient {

    private long pageStart;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageStart = System.currentTimeMillis();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewRecorder.pageFinished(view, url, pageStart);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WebViewRecorder.requestFailed(failingUrl, errorCode, description);
    }
}
