/*
 * Stand-in for the UC web engine's WebView (outside code, not served by any registry). The engine is
 * not rebuilt: this view holds the system android.webkit.WebView as its core and hands every call
 * to it, translating the engine's client, chrome client and download listener types.
 */
package com.uc.webview.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import java.util.Map;

public class WebView extends FrameLayout {
    /** Core types: this stand-in always runs on the system web view. */
    public static final int CORE_TYPE_ANDROID = 2;

    private final android.webkit.WebView mCore;
    private final WebSettings mSettings;
    private WebViewClient mClient;
    private WebChromeClient mChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The system view is built from the context alone, so attributes and a style given in a layout
     * reach only this frame and not the view that shows the page.
     */
    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mCore = new android.webkit.WebView(context);
        addView(mCore, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSettings = new WebSettings(mCore.getSettings());
        mCore.setWebViewClient(new CoreClient());
        mCore.setWebChromeClient(new CoreChromeClient());
    }

    /**
     * Always CORE_TYPE_ANDROID in this stub, because the engine's own core is never loaded. The
     * engine's class can report its own core type.
     */
    public static int getCoreType() {
        return CORE_TYPE_ANDROID;
    }

    /** The view that draws the page (and scrolls). */
    public View getCoreView() {
        return mCore;
    }

    public WebSettings getSettings() {
        return mSettings;
    }

    public void setWebViewClient(WebViewClient client) {
        mClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        mChromeClient = client;
    }

    public WebChromeClient getWebChromeClient() {
        return mChromeClient;
    }

    public void setDownloadListener(final DownloadListener listener) {
        mCore.setDownloadListener(listener == null ? null : new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public void loadUrl(String url) {
        mCore.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mCore.loadUrl(url, additionalHttpHeaders);
    }

    public void postUrl(String url, byte[] postData) {
        mCore.postUrl(url, postData);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mCore.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        mCore.evaluateJavascript(script, resultCallback);
    }

    public void addJavascriptInterface(Object object, String name) {
        mCore.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        mCore.removeJavascriptInterface(name);
    }

    public void reload() {
        mCore.reload();
    }

    public void stopLoading() {
        mCore.stopLoading();
    }

    public boolean canGoBack() {
        return mCore.canGoBack();
    }

    public void goBack() {
        mCore.goBack();
    }

    public boolean canGoForward() {
        return mCore.canGoForward();
    }

    public void goForward() {
        mCore.goForward();
    }

    public String getUrl() {
        return mCore.getUrl();
    }

    public String getOriginalUrl() {
        return mCore.getOriginalUrl();
    }

    public String getTitle() {
        return mCore.getTitle();
    }

    public int getProgress() {
        return mCore.getProgress();
    }

    /** Page pixels per view pixel. */
    @SuppressWarnings("deprecation")
    public float getScale() {
        return mCore.getScale();
    }

    public int getContentHeight() {
        return mCore.getContentHeight();
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult r = mCore.getHitTestResult();
        return r == null ? new HitTestResult(HitTestResult.UNKNOWN_TYPE, null) : new HitTestResult(r.getType(), r.getExtra());
    }

    public void clearHistory() {
        mCore.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        mCore.clearCache(includeDiskFiles);
    }

    public void onPause() {
        mCore.onPause();
    }

    public void onResume() {
        mCore.onResume();
    }

    public void destroy() {
        removeView(mCore);
        mCore.destroy();
    }

    /** What was under the finger: the system web view's type numbers (5 image, 8 image in a link). */
    public static class HitTestResult {
        public static final int UNKNOWN_TYPE = 0;
        public static final int IMAGE_TYPE = 5;
        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;

        private final int mType;
        private final String mExtra;

        public HitTestResult(int type, String extra) {
            mType = type;
            mExtra = extra;
        }

        public int getType() {
            return mType;
        }

        public String getExtra() {
            return mExtra;
        }
    }

    /**
     * Only the callbacks overridden below reach the stored WebViewClient. Any other override on
     * that client is never called in this stub, unlike the engine.
     */
    private class CoreClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return mClient != null && mClient.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            if (mClient != null) mClient.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (mClient != null) mClient.onPageFinished(WebView.this, url);
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            if (mClient != null) mClient.onLoadResource(WebView.this, url);
        }

        @Override
        public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
            if (mClient != null) mClient.doUpdateVisitedHistory(WebView.this, url, isReload);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            if (mClient != null) mClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        android.webkit.WebResourceResponse errorResponse) {
            if (mClient != null) {
                mClient.onReceivedHttpError(WebView.this, new WebResourceRequest(request), new WebResourceResponse(errorResponse));
            }
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, SslError error) {
            if (mClient != null) {
                mClient.onReceivedSslError(WebView.this, new SslErrorHandler(handler), error);
            } else {
                handler.cancel();
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(android.webkit.WebView view, android.webkit.HttpAuthHandler handler,
                                              String host, String realm) {
            if (mClient != null) {
                mClient.onReceivedHttpAuthRequest(WebView.this, new HttpAuthHandler(handler), host, realm);
            } else {
                handler.cancel();
            }
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                         android.webkit.WebResourceRequest request) {
            return mClient == null ? null : mClient.shouldInterceptRequest(WebView.this, new WebResourceRequest(request));
        }
    }

    /**
     * Only these chrome callbacks are passed on. The file chooser and custom-view callbacks get
     * the engine's wrapper types, while geolocation, console and JavaScript dialog callbacks get
     * the system web view's own objects unchanged.
     */
    private class CoreChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (mChromeClient != null) mChromeClient.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            if (mChromeClient != null) mChromeClient.onReceivedTitle(WebView.this, title);
        }

        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {
            if (mChromeClient != null) {
                mChromeClient.onShowCustomView(view, new WebChromeClient.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                });
            }
        }

        @Override
        public void onHideCustomView() {
            if (mChromeClient != null) mChromeClient.onHideCustomView();
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return mChromeClient != null && mChromeClient.onShowFileChooser(WebView.this, filePathCallback,
                    new WebChromeClient.FileChooserParams(fileChooserParams));
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
            return mChromeClient != null && mChromeClient.onJsAlert(WebView.this, url, message, result);
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message, JsResult result) {
            return mChromeClient != null && mChromeClient.onJsConfirm(WebView.this, url, message, result);
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return mChromeClient != null && mChromeClient.onJsPrompt(WebView.this, url, message, defaultValue, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (mChromeClient != null) mChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return mChromeClient != null && mChromeClient.onConsoleMessage(consoleMessage);
        }
    }
}
