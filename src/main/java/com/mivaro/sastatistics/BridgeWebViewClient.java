package com.mivaro.sastatistics;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * A web view client that reports each page the web view finishes loading as a web page view.
 */
final class BridgeWebViewClient extends WebViewClient {

    private final WebView webView;

    BridgeWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view == webView && url != null) {
            Map<String, String> page = new HashMap<>();
            page.put("curl", url);
            page.put("pn", view.getTitle() == null ? "" : view.getTitle());
            StatisticsProcessor.onPageInfo(page);
        }
    }
}
