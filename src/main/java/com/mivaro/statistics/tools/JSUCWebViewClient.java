/*
 * Web view client for the UC engine that times each page load and passes finished pages and load
 * errors to WebViewRecorder.
 */
package com.mivaro.statistics.tools;

import android.graphics.Bitmap;

import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

/**
 * JSWebViewClient for the UC engine's web views.
 */
public class JSUCWebViewClient extends WebViewClient {

    private long pageStart;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Only the latest start is held, shared by every view using this client; a finish before
        // any start passes zero, which WebViewRecorder ignores.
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
