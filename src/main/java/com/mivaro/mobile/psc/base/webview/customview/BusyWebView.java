/*
 * Hosts web pages inside screens built on SuningLsyBaseActivity and routes page events to
 * whichever host is present: a WebViewActivity, a plugin interface that is a WebViewFragment, or
 * the plain activity. Title changes, loading indicators and "close" requests all use that same
 * order of hosts. A refresh started through refreshPage sets pendingRefresh, and the next
 * "onPageFinished" message reports it once to the pull-to-refresh listener and clears the flag.
 * Each method first asks PatchProxy whether a patch replaces it and, if so, returns the patch
 * result and skips its own body.
 */
package com.mivaro.mobile.psc.base.webview.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.psc.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.psc.base.webview.ui.WebViewFragment;
import com.mivaro.mobile.psc.common.custom.view.ptr.extras.PullToRefreshWebview;
import com.mivaro.mobile.ucwv.SNWebChromeClient;
import com.mivaro.mobile.ucwv.SNWebViewClient;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.uc.webview.export.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class BusyWebView extends SuningWebView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = BusyWebView.class.getSimpleName();

    private PullToRefreshWebview.ScrollListener refreshListener;
    /**
     * activity stays null unless the context is a SuningLsyBaseActivity; in that case every
     * activity-based branch below does nothing.
     */
    public BusyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof SuningLsyBaseActivity) {
            this.activity = (SuningLsyBaseActivity) context;
        }
        setJSAlertEnable(true);
    }

    public void setRefreshListener(PullToRefreshWebview.ScrollListener scrollListener) {
        refreshListener = scrollListener;
    }

    /**
     * Shows only the text before the first ':' of the page title: "Cart:Shop" becomes "Cart". The
     * plugin interface takes priority over the activity, and the cut title also becomes the page
     * and statistics title.
     */
    @Override
    public void handleTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 30586, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            String[] str = title.split(":");
            if (pluginInterface != null) {
                pluginInterface.showTitle(str[0]);
            } else if (activity != null) {
                activity.setHeaderTitle(str[0]);
            }
            mPageTitle = mStatisticTitle = str[0];
        }
    }

    /**
     * Shows a loading indicator only if there is an activity and loadViewEnabled is set; even the
     * fragment branch needs a non-null activity.
     */
    @Override
    public void displayLoadView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activity != null && loadViewEnabled) {
            if (activity instanceof WebViewActivity) {
                ((WebViewActivity) activity).showLoadingProgress();
            } else if (pluginInterface != null && pluginInterface instanceof WebViewFragment) {
                pluginInterface.showLoadingProgress();
            } else {
                activity.showLoadingView();
            }
        }
    }

    /**
     * Mirrors displayLoadView, hiding the same kind of indicator that it would have shown for the
     * current host.
     */
    @Override
    public void hideLoadView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activity != null && loadViewEnabled) {
            if (activity instanceof WebViewActivity) {
                ((WebViewActivity) activity).hideLoadingProgress();
            } else if (pluginInterface != null && pluginInterface instanceof WebViewFragment) {
                pluginInterface.hideLoadingProgress();
            } else {
                activity.hideLoadingView();
            }
        }
    }

    /**
     * Records when loading started; onAfterPageLoad clears it back to 0.
     */
    @Override
    public void onBeforPageLoad(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 30589, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBeforPageLoad(webView, url);
        SuningLog.d(TAG, "onBeforPageLoad");
        pageLoadStartTime = System.currentTimeMillis();
    }

    @Override
    public void onAfterPageLoad(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 30590, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAfterPageLoad(webView, url);
        SuningLog.d(TAG, "onAfterPageLoad url: " + url);
        pageLoadStartTime = 0;
    }


    /**
     * Returns false for every page, whatever it is asked about.
     */
    @Override
    public boolean cacheUsable() {
        return false;
    }


    /**
     * Set through setLoadViewEnabled and checked by displayLoadView and hideLoadView.
     */
    private boolean loadViewEnabled = true;

    /**
     * 刷新页面
     *
     * @param isPlaceHolder 页面加载完成后是否通知刷新监听
     */
    public void refreshPage(boolean isPlaceHolder) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPlaceHolder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30591, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag must be set before reload() so that the resulting "onPageFinished" message can
        // see it.
        pendingRefresh = isPlaceHolder;
        reload();
    }

    /**
     * 设置是否显示加载图标
     */
    public void setLoadViewEnabled(final boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30592, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        loadViewEnabled = enabled;
        // The work is posted to the main looper so the method can be called from any thread. Only
        // disabling acts at once, by hiding a loading view that is already shown; enabling merely
        // allows later calls to show one.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30598, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (!enabled) {
                    if (activity != null) {
                        activity.hideLoadingView();
                    }
                }
            }
        });
    }

    public void setPlaceholderFlag(boolean isPlaceHolder) {
    }

    public String getPageFileName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30593, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Asks the chrome client created by makeWebChromeClient for its file name.
        return getWebChromeClient().getFileName();
    }

    @Override
    public SNWebChromeClient makeWebChromeClient(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30594, new Class[]{Context.class}, SNWebChromeClient.class);
        if (result.isSupported) {
            return (SNWebChromeClient) result.result;
        }
        return new SNWebChromeClient(context, this);
    }

    @Override
    public SNWebViewClient makeWebViewClient(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30595, new Class[]{Context.class}, SNWebViewClient.class);
        if (result.isSupported) {
            return (SNWebViewClient) result.result;
        }
        return new CustomWebViewClient(context, this);
    }

    /**
     * Handles messages by name and always returns null. "onPageFinished" notifies the refresh
     * listener only when a refreshPage call is pending, then clears the flag even when there is no
     * listener. For "onReceivedError" the data must be a JSONObject with "errorCode",
     * "description" and "url"; if a key is missing, the JSONException is printed and onLoadError
     * is not called.
     */
    @Override
    public Object onMessage(String action, Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action, data}, this, changeQuickRedirect, false, 30596, new Class[]{String.class, Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if ("onPageFinished".equals(action)) {
            if (refreshListener != null && pendingRefresh) {
                refreshListener.onScrollChanged();
            }
            pendingRefresh = false;
        } else if ("onReceivedError".equals(action)) {
            JSONObject jbo = (JSONObject) data;
            try {
                int errorCode = jbo.getInt("errorCode");
                String description = jbo.getString("description");
                String failingUrl = jbo.getString("url");
                onLoadError(errorCode, description, failingUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("close".equals(action)) {
            // Close follows the same host order as the loading view, but the activity is checked
            // last here, so a fragment host can close without an activity.
            if (activity instanceof WebViewActivity) {
                ((WebViewActivity) activity).finishSelf();
            } else if (pluginInterface != null && pluginInterface instanceof WebViewFragment) {
                pluginInterface.finishSelf();
            } else if (activity != null) {
                activity.finish();
            }
        }
        return null;
    }

    /**
     * Receives the fields parsed from "onReceivedError". The body is empty, so only an override in
     * a subclass reacts to them.
     */
    public void onLoadError(int errorCode, String description, String failingUrl) {

    }

    private SuningLsyBaseActivity activity;
    private long pageLoadStartTime;
    // 是否刷新
    private boolean pendingRefresh = false;

    @Override
    public void exposePlugin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.exposePlugin();
    }
}
