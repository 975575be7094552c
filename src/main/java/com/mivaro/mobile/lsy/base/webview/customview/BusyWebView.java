/*
 * Extends SuningWebView so that page titles, loading indicators and close requests reach whichever
 * host contains it. That host is a WebViewActivity, a WebViewFragment set as pluginInterface, or
 * another SuningLsyBaseActivity context. Pull-to-refresh works through a flag: reloadForRefresh
 * sets refreshPending and reloads, and when onMessage later receives "onPageFinished" it calls the
 * registered RefreshListener and clears the flag. Load errors arrive in onMessage as JSON and are
 * passed on to onLoadError. Most methods first offer the call to PatchProxy with their own numeric
 * id, and run their own body only when PatchProxy.isSupport returns false.
 */
package com.mivaro.mobile.lsy.base.webview.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.lsy.base.webview.ui.WebViewFragment;
import com.mivaro.mobile.ucwv.SNWebChromeClient;
import com.mivaro.mobile.ucwv.SNWebViewClient;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.uc.webview.export.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class BusyWebView extends SuningWebView {
    /**
     * Shared by all instances. PatchProxy.isSupport reads it together with each method's id to
     * decide whether the call is dispatched away instead of running the method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = BusyWebView.class.getSimpleName();

    /**
     * Gates both displayLoadView and hideLoadView. When it is false, neither the progress bar nor
     * the loading view is touched.
     */
    private boolean loadViewEnabled = true;
    /**
     * reloadForRefresh sets it just before reload, and the next onPageFinished message clears it.
     * The refresh listener therefore fires at most once per pull.
     */
    private boolean refreshPending = false;
    private PullToRefreshWebview.RefreshListener refreshListener;
    /**
     * Holds the wall-clock start of the current load. onBeforPageLoad sets it and onAfterPageLoad
     * resets it to 0.
     */
    private long pageLoadStartTime;
    private SuningLsyBaseActivity activity;

    public BusyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // activity stays null for any other context; every use of it checks for that.
        if (context instanceof SuningLsyBaseActivity) {
            activity = (SuningLsyBaseActivity) context;
        }
        setJSAlertEnable(true);
    }

    public void setRefreshListener(PullToRefreshWebview.RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void handleTitle(String title) {
        if(PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 11283, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 11283, new Class[]{String.class}, Void.TYPE);
        }else if (!TextUtils.isEmpty(title)) {
            // Only the text before the first colon is shown and stored, so "Cart:Step 2" becomes
            // "Cart"; a title with no colon is kept whole. A plugin host takes precedence over the
            // activity header.
            String[] ptitle = title.split(":");
            if (pluginInterface != null) {
                pluginInterface.showTitle(ptitle[0]);
            } else if (activity != null) {
                activity.setHeaderTitle(ptitle[0]);
            }
            mPageTitle = ptitle[0];
            mStatisticTitle = ptitle[0];
        }
    }

    //注意：这个里面要调用activity
    @Override
    public void displayLoadView() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11284, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11284, new Class[0], Void.TYPE);
        }else if (activity != null && loadViewEnabled) {
            if (activity instanceof WebViewActivity) {
                ((WebViewActivity) activity).showLoadingProgress();
            } else if (pluginInterface!=null&&pluginInterface instanceof WebViewFragment) {
                pluginInterface.showLoadingProgress();
            } else {
                activity.showLoadingView();
            }
        }
    }

    @Override
    public void hideLoadView() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11285, new Class[0], Void.TYPE)){
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11285, new Class[0], Void.TYPE);
            }else if (activity != null && loadViewEnabled) {
                if (activity instanceof WebViewActivity) {
                ((WebViewActivity) activity).hideLoadingProgress();
                }else if (pluginInterface!=null&&pluginInterface instanceof WebViewFragment) {
                pluginInterface.hideLoadingProgress();
                 } else {
                activity.hideLoadingView();
            }
        }
    }

    @Override
    public void onBeforPageLoad(WebView view, String url) {
        if(PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 11286, new Class[]{WebView.class, String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 11286, new Class[]{WebView.class, String.class}, Void.TYPE);
        }else {
            super.onBeforPageLoad(view, url);
            SuningLog.d(TAG, "onBeforPageLoad");
            pageLoadStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAfterPageLoad(WebView view, String url) {
        if(PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 11287, new Class[]{WebView.class, String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 11287, new Class[]{WebView.class, String.class}, Void.TYPE);
        }else {
            super.onAfterPageLoad(view, url);
            SuningLog.d(TAG, "onAfterPageLoad url: " + url);
            pageLoadStartTime = 0;
        }
    }

    public void reloadForRefresh(boolean refreshPending) {
        if(PatchProxy.isSupport(new Object[]{new Byte(refreshPending ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11288, new Class[]{boolean.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Byte(refreshPending ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11288, new Class[]{boolean.class}, Void.TYPE);
        }else {
            // The flag must be set before reload so that this load's onPageFinished message sees
            // it. The boolean is boxed as a Byte only for the dispatch arguments.
            this.refreshPending = refreshPending;
            reload();
        }
    }

    public void setPullEnabled(boolean enabled) {
    }

    public String getCurrentFileName() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11290, new Class[0], String.class)){
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11290, new Class[0], String.class);
        }else {
            // Delegates to the chrome client built by makeWebChromeClient.
            return getWebChromeClient().getFileName();
        }
    }

    @Override
    public SNWebChromeClient makeWebChromeClient(Context context){
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11291, new Class[]{Context.class}, SNWebChromeClient.class)){
            return (SNWebChromeClient)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11291, new Class[]{Context.class}, SNWebChromeClient.class);
        }else {
            return new SNWebChromeClient(context, this);
        }
    }

    @Override
    public SNWebViewClient makeWebViewClient(Context context){
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11292, new Class[]{Context.class}, SNWebViewClient.class)){
            return (SNWebViewClient)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11292, new Class[]{Context.class}, SNWebViewClient.class);
        }else {
            // Supplies LsyWebViewClient in place of a plain SNWebViewClient, while the chrome
            // client stays a stock SNWebChromeClient.
            return new LsyWebViewClient(context, this);
        }
    }

    @Override
    public Object onMessage(String action, Object data) {
        if(PatchProxy.isSupport(new Object[]{action, data}, this, changeQuickRedirect, false, 11293, new Class[]{String.class, Object.class}, Object.class)){
            return PatchProxy.accessDispatch(new Object[]{action, data}, this, changeQuickRedirect, false, 11293, new Class[]{String.class, Object.class}, Object.class);
        }else {
            // Any page finish clears refreshPending, including loads not started by a pull. The
            // listener runs only when one is registered and a refresh was pending.
            if ("onPageFinished".equals(action)) {
                if (refreshListener != null && refreshPending) {
                    refreshListener.onRefresh();
                }
                refreshPending = false;
            } else if ("onReceivedError".equals(action)) {
                // The data must be a JSONObject with errorCode, description and url keys. If a key
                // is missing, the JSONException is printed and onLoadError is not called; data of
                // another type fails the cast.
                JSONObject jsonObject = (JSONObject) data;
                try {
                    onLoadError(jsonObject.getInt("errorCode"), jsonObject.getString("description"),
                            jsonObject.getString("url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("close".equals(action)) {
                // Closing follows the same host order as the loading view. With no activity and no
                // fragment plugin, nothing is closed.
                if (activity instanceof WebViewActivity) {
                    ((WebViewActivity) activity).finishSelf();
                } else if (pluginInterface!=null&&pluginInterface instanceof WebViewFragment) {
                    pluginInterface.finishSelf();
                }else if (activity != null) {
                    activity.finish();
                }
            }
            // Every action, handled or not, yields null.
            return null;
        }

    }

    /**
     * Does nothing here; it receives the three fields parsed from an onReceivedError message.
     */
    public void onLoadError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void exposePlugin() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11294, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11294, new Class[0], Void.TYPE);
        }else {
            super.exposePlugin();
        }

    }

    @Override
    public boolean cacheUsable() {
        // Always reports the cache as not usable for this view.
        return false;
    }
}
