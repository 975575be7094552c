/*
 * Handles navigation and load events for a web view: after the superclass has had the first chance
 * at a URL, a new link opens in a fresh WebViewActivity when the host activity allows it.
 * onPageStarted records a start time, onPageFinished turns it into a loaded flag and clears it,
 * and onReceivedError marks the page loaded too. Each method other than the constructor first asks
 * PatchProxy and, when the result is supported, uses that result instead of running its own body.
 */
package com.mivaro.mobile.lsy.base.webview.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.ucwv.SNWebViewClient;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.uc.webview.export.WebView;

public class LsyWebViewClient extends SNWebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true on the first finish that follows a recorded start, or on the first error;
     * nothing here sets it back to false.
     */
    private boolean pageLoaded = false;
    /**
     * Epoch millis of the latest onPageStarted; onPageFinished resets it to 0, so a nonzero value
     * means a start with no finish yet.
     */
    private long lastPageStartTime;

    public LsyWebViewClient(Context context, SuningWebView webview) {
        super(context, webview);
    }

    @Override
    public boolean isVerifySsl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11318, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // SSL is verified only when the environment string is exactly "prd"; any other value, null
        // included, yields false.
        return "prd".equals(SuningUrl.ENVIRONMENT);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 11319, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageStarted(view, url, favicon);
        lastPageStartTime = System.currentTimeMillis();

        mWebview.getActivity();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 11320, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        SuningLog.d(this, "urlLoading url==" + url);

        SuningLog.d("~~~~~~~~~~", "" + WebView.getCoreType());

        // When the superclass handles the URL, its true is returned as is and no new page is
        // opened.
        boolean isJumpLocalReturn = super.shouldOverrideUrlLoading(view, url);
        if (isJumpLocalReturn) {
            return isJumpLocalReturn;
        }

        Activity activity = mWebview.getActivity();
        // When the host is a WebViewActivity whose isNotClose() is true, the URL goes to a new
        // activity and true stops this view from loading it; otherwise false lets the view load it
        // in place.
        if (activity instanceof WebViewActivity && ((WebViewActivity) activity).isNotClose()) {
            openInternalUrl((WebViewActivity) activity, url);
            return true;
        }
        return isJumpLocalReturn;
    }

    public void openInternalUrl(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 11321, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A URL containing this path is blocked unless the "SUNING_DESIGN" switch grants
        // permission: a toast is shown and nothing starts. A null url throws NullPointerException
        // here.
        if (url.contains("fuwu/retail/getOrders.action&mode=restrict")
                && !FeatureSwitch.hasPermission("SUNING_DESIGN")) {
            ToastUtil2.show(context.getString(R.string.lsy_base_permission_deny));
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        // The target URL travels to the new WebViewActivity under the extra key "background".
        intent.putExtra("background", url);

        // 将父页面的统计标题作为 webview_source 传给新页面
        if (context instanceof SuningLsyBaseActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) context).getPagerStatistics()));
        } else if (context instanceof SuningLsyBaseActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) context).getPagerStatistics()));
        }
        context.startActivity(intent);
    }

    public void onPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 11322, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageFinished(view, url);
        // Example: a start at t=1000 followed by a finish sets pageLoaded and zeroes the time; a
        // second finish with no new start changes neither.
        if (!pageLoaded && lastPageStartTime != 0) {
            pageLoaded = true;
        }
        lastPageStartTime = 0;
        // Forwards the event name and the finished URL through the web view's postMessage.
        mWebview.postMessage("onPageFinished", url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 11323, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        // An error sets pageLoaded even when no start was recorded.
        if (!pageLoaded) {
            pageLoaded = true;
        }
    }
}
