/*
 * Customizes page loading for a SuningWebView: SSL checks follow the configured environment, links
 * the base client does not consume open as new titled pages when the host WebViewActivity allows
 * it, and the start, finish and error callbacks track load state. onPageStarted records a start
 * time that onPageFinished consumes and clears, so pageLoaded is set by a finished load that had a
 * recorded start, or by any load error. Each override first offers the call to the Robust
 * PatchProxy through changeQuickRedirect, and when the proxy reports isSupported its result
 * replaces the method body.
 */
package com.mivaro.mobile.psc.base.webview.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.ucwv.SNWebViewClient;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.uc.webview.export.WebView;

public class CustomWebViewClient extends SNWebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Becomes true on the first finished load that had a recorded start, or on any error, and is
     * never reset to false here.
     */
    private boolean pageLoaded = false;
    /**
     * Zero means no load is in flight: set in onPageStarted, cleared in onPageFinished.
     */
    private long pageStartTime;

    public CustomWebViewClient(Context context, SuningWebView mWebView) {
        super(context, mWebView);
    }

    @Override
    public boolean isVerifySsl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30610, new Class[0], Boolean.TYPE);
        // 仅生产环境校验SSL证书
        return result.isSupported ? (Boolean) result.result : "prd".equals(SuningUrl.ENVIRONMENT);
    }

    @Override
    public void onPageStarted(final WebView view, String url, Bitmap favicon) {
        if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 30611, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageStarted(view, url, favicon);
        pageStartTime = System.currentTimeMillis();
        mWebview.getActivity();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 30612, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            SuningLog.d(this, "urlLoading url==" + url);

            SuningLog.d("~~~~~~~~~~", "" + WebView.getCoreType());
            // The base client gets the first chance, and a true result means it has taken the URL,
            // so nothing else is tried.
            boolean isSuperHandledUrl = super.shouldOverrideUrlLoading(view, url);
            if (isSuperHandledUrl) {
                return true;
            }
            Activity act = mWebview.getActivity();
            // Only a live WebViewActivity (isNotClose returns true) opens the link as a new titled
            // page; in every other case false is returned and this web view loads the URL itself.
            if (act instanceof WebViewActivity && ((WebViewActivity) act).isNotClose()) {
                PscPageNavigator navigator = new PscPageNavigator((WebViewActivity) act);
                navigator.openWebPageWithTitle(url);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 30613, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageFinished(view, url);
        // A finish with no recorded start, such as a second finish for one load, leaves pageLoaded
        // unchanged.
        if (!pageLoaded && pageStartTime != 0) {
            pageLoaded = true;
        }
        pageStartTime = 0;
        // Passes the finished URL to the web view under the message name onPageFinished.
        mWebview.postMessage("onPageFinished", url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 30614, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (!pageLoaded) {
            pageLoaded = true;
        }
    }
}
