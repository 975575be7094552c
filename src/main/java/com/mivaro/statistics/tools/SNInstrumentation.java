package com.mivaro.statistics.tools;

import android.webkit.WebView;

import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.collector.ErrorCollector;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's hooks into its network and web view calls: each opens, builds or loads as asked,
 * and notes a failure to open a connection for the HTTP error upload when that address is
 * sampled.
 */
public final class SNInstrumentation {

    private SNInstrumentation() {
    }

    public static URLConnection openConnection(URL url) throws IOException {
        try {
            return url.openConnection();
        } catch (IOException e) {
            recordFailure(url, e);
            throw e;
        }
    }

    public static URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        try {
            return url.openConnection(proxy);
        } catch (IOException e) {
            recordFailure(url, e);
            throw e;
        }
    }

    /**
     * A client builder that resolves names with the given DNS (the system's when null).
     */
    public static OkHttpClient.Builder newBuilder3(Dns dns) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (dns != null) {
            builder.dns(dns);
        }
        return builder;
    }

    public static Call newCall3(OkHttpClient client, Request request) {
        return client.newCall(request);
    }

    public static void loadUrl(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Sets the watching clients on the web view (the given ones, or plain ones when null).
     */
    public static WebView setWebViewListener(WebView webView, String webViewName, JSWebViewClient webViewClient,
                                             JSWebChromeClient webChromeClient) {
        if (webView != null) {
            webView.setWebViewClient(webViewClient != null ? webViewClient : new JSWebViewClient());
            webView.setWebChromeClient(webChromeClient != null ? webChromeClient : new JSWebChromeClient());
        }
        return webView;
    }

    /**
     * Stops the web view and lets it go.
     */
    public static void quitWebView(WebView webView) {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    private static void recordFailure(URL url, Exception e) {
        try {
            if (!StatisticsUtils.shouldCollectUrl(url.toString())) {
                return;
            }
            HttpInformationEntry entry = new HttpInformationEntry(url.toString());
            StatisticsUtils.fillExceptionInfo(entry, e);
            ErrorCollector.LogBuffers.add(StatisticsUtils.getCurrentTimeStamp() + "|" + entry);
            StatisticsUtils.shouldCheckNetwork(entry);
        } catch (Exception ignored) {
        }
    }
}
