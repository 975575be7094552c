/*
 * Web view client that verifies SSL only in the "prd" environment, records when a page starts
 * loading, and keeps a load-error flag. URLs the parent client does not intercept are opened in a
 * new web view screen and consumed when the hosting WebViewActivity reports isNotClose. When a
 * page finishes, it posts an "onPageFinished" message with the URL to the web view.
 */
package com.mivaro.mobile.psc.base.webview.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.ucwv.SNWebViewClient;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.uc.webview.export.WebView;

public class WebViewPageClient extends SNWebViewClient {
    private long pageStartTime;
    private boolean hasLoadError = false;

    public WebViewPageClient(Context context, SuningWebView webview) {
        super(context, webview);
    }

    @Override
    protected boolean isVerifySsl() {
        return "prd".equals(SuningUrl.ENVIRONMENT);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageStartTime = System.currentTimeMillis();
        mWebview.getActivity();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        SuningLog.d(this, "urlLoading url==" + url);
        SuningLog.d("~~~~~~~~~~", "" + WebView.getCoreType());
        boolean interceptor = super.shouldOverrideUrlLoading(view, url);
        if (!interceptor) {
            Activity activity = mWebview.getActivity();
            if (activity instanceof WebViewActivity && ((WebViewActivity) activity).isNotClose()) {
                // 返回后不关闭逻辑
                new AppNavigator((WebViewActivity) activity).openWebViewWithStatistics(url);
                // Returning true stops this web view from loading the URL itself, since the new
                // screen loads it.
                return true;
            }
        }
        return interceptor;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The flag turns true once a finish follows a recorded start. Resetting pageStartTime to 0
        // means a second finish with no new start changes nothing.
        if (!hasLoadError && pageStartTime != 0) {
            hasLoadError = true;
        }
        pageStartTime = 0;
        mWebview.postMessage("onPageFinished", url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Set by any reported error and never cleared to false inside this class.
        if (!hasLoadError) {
            hasLoadError = true;
        }
    }
}
