/*
 * A web view that, when built, turns on JavaScript and DOM storage, extends the user agent,
 * installs its own view and chrome clients, and exposes a plugin bridge to pages under
 * SNNativeApi. Page calls go through WebviewBridge to PluginManager. Activity and permission
 * results from the host are passed to the plugin manager, and an activity result goes to the
 * plugin that last started an activity through this view. The clients call back into handleTitle,
 * onBeforPageLoad, onAfterPageLoad, handleRedirect and the error hooks, which forward to the
 * plugin interface and the optional listeners. After handleDestroy, loadUrl and postMessage do
 * nothing, and the chrome client's progress and title callbacks stop.
 */
package com.mivaro.mobile.ucwv;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.model.PluginExposeModel;
import com.mivaro.mobile.ucwv.plugin.Plugin;
import com.mivaro.mobile.ucwv.plugin.PluginManager;
import com.mivaro.mobile.ucwv.ui.PluginExposeManager;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's web view: its own view and chrome clients, the JS plugins that the application
 * exposes, and hooks through which the hosting screen shows titles, loading and errors.
 */
public class SuningWebView extends WebView {
    private static final String TAG = "SuningWebView";
    /** The name under which pages reach the plugin bridge. */
    public static final String JS_BRIDGE_NAME = "SNNativeApi";

    /**
     * Set by the hosting screen; every use is null-checked, so a view with no host still loads
     * pages.
     */
    protected SNPluginInterface pluginInterface;
    protected String mPageTitle = "";
    /**
     * Changes only through handleTitle; setPageTitle changes mPageTitle but not this.
     */
    protected String mStatisticTitle = "";
    protected String mPageSource = "";
    /** Set once a page's title has come in for the page that is loading. */
    public boolean isFreshedTitle = false;
    /** When set, a page counts as loaded at 80 percent progress. */
    public boolean enableFinishWhen80Percent = false;

    /**
     * Set by handleDestroy and never cleared; loadUrl, postMessage and the chrome client check it.
     */
    private boolean destroyed = false;
    /**
     * Off by default, so JS alerts get the engine's own handling until setJSAlertEnable(true).
     */
    private boolean jsAlertEnable = false;
    /**
     * Gates only showing the loader; hiding is never gated.
     */
    private boolean enableLoadingProgressShow = true;
    private boolean needClearTop = false;
    /**
     * Set by the first non-empty loadUrlIns call or by setFirstLoadUrl; a plain loadUrl leaves it
     * alone.
     */
    private String firstLoadUrl;
    /**
     * The last url given to loadUrl other than a javascript: call; used when getUrl is empty.
     */
    private String lastLoadUrl;
    private SNWebViewClient webViewClient;
    /**
     * setWebChromeClient replaces this when it is given a client of this type, so
     * getWebChromeClient and getFileName follow the client in use; clients of other types leave it
     * unchanged.
     */
    private SNWebChromeClient webChromeClient;
    private final PluginManager pluginManager;
    private final WebviewBridge bridge;
    /**
     * The plugin that started the last activity; onActivityResult takes it and clears it, and a
     * second start before the result replaces it.
     */
    private Plugin resultPlugin;
    private OnPageLoadListener onPageLoadListener;
    private OnReceivedErrorListener onReceivedErrorListener;
    private OnReceivedHttpErrorListener onReceivedHttpErrorListener;
    private OnVideoFullScreenListener onVideoFullScreenListener;

    public interface OnVideoFullScreenListener {
        void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);

        void onHideCustomView();
    }

    public SuningWebView(Context context) {
        this(context, null);
    }

    /**
     * Order matters: the plugin manager and bridge exist before the clients and the JS interface
     * that use them. The make methods are called from this constructor, so a subclass override
     * runs before the subclass's own fields are set.
     */
    public SuningWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pluginManager = new PluginManager(this);
        bridge = new WebviewBridge(pluginManager);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + PluginExposeManager.getSelfishUA());
        // cacheUsable is true here; a subclass that returns false makes every load skip the cache.
        // The mode constants are the platform's WebSettings values.
        settings.setCacheMode(cacheUsable() ? android.webkit.WebSettings.LOAD_DEFAULT
                : android.webkit.WebSettings.LOAD_NO_CACHE);
        webViewClient = makeWebViewClient(context);
        webChromeClient = makeWebChromeClient(context);
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
        // ExposedJsApi wraps the bridge, and pages reach it by this name.
        addJavascriptInterface(new ExposedJsApi(bridge), JS_BRIDGE_NAME);
        // Plugins are registered last, after the bridge exists; a subclass can override
        // exposePlugin to change the set.
        exposePlugin();
    }

    public SNWebChromeClient makeWebChromeClient(Context context) {
        return new SNWebChromeClient(context, this);
    }

    public SNWebViewClient makeWebViewClient(Context context) {
        return new SNWebViewClient(context, this);
    }

    /** Registers the plugins that the application exposes to pages. */
    public void exposePlugin() {
        // Each model adds one service name mapped to its plugin class.
        for (PluginExposeModel model : PluginExposeManager.newInstance().getPluginClazzes()) {
            pluginManager.addService(model.getName(), model.getPluginClass());
        }
    }

    /** Whether pages may come from the cache. */
    public boolean cacheUsable() {
        return true;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof SNWebChromeClient) {
            webChromeClient = (SNWebChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    @Override
    public SNWebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public SNWebViewClient getSNWebViewClient() {
        return webViewClient;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public SNPluginInterface getPluginInterface() {
        return pluginInterface;
    }

    public void setPluginInterface(SNPluginInterface pluginInterface) {
        this.pluginInterface = pluginInterface;
    }

    /**
     * Unwraps ContextWrapper layers until it finds an Activity. A wrapper around an Activity
     * returns that Activity; an application context returns null.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Starts an activity for a plugin; its result goes back to that plugin. */
    public void startActivityForResult(Plugin plugin, Intent intent, int requestCode) {
        // With no Activity the intent is dropped silently, and resultPlugin keeps its old value.
        Activity activity = getActivity();
        if (activity != null) {
            resultPlugin = plugin;
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The target is cleared before the call, so a plugin that starts another activity while
        // handling the result can set a new one; when this view started nothing, the manager gets
        // null as the plugin.
        Plugin plugin = resultPlugin;
        resultPlugin = null;
        pluginManager.onActivityResult(plugin, requestCode, resultCode, intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        pluginManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void loadUrl(String url) {
        // A destroyed view ignores every load, javascript: calls included.
        if (destroyed) {
            return;
        }
        // javascript: urls run script in the current page, so they are not recorded as the page
        // url.
        if (url != null && !url.startsWith("javascript:")) {
            lastLoadUrl = url;
        }
        super.loadUrl(url);
    }

    /** Loads a page that the app opens itself: the first such page is kept as the first url. */
    public void loadUrlIns(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only the first non-empty url is kept: loadUrlIns(a) then loadUrlIns(b) leaves a.
        if (firstLoadUrl == null) {
            firstLoadUrl = url;
        }
        loadUrl(url);
    }

    public String getCurLoadUrl() {
        String url = getUrl();
        // Falls back to the last loadUrl value when getUrl is empty; both can be null.
        return TextUtils.isEmpty(url) ? lastLoadUrl : url;
    }

    public String getFirstLoadUrl() {
        return firstLoadUrl;
    }

    public void setFirstLoadUrl(String firstLoadUrl) {
        this.firstLoadUrl = firstLoadUrl;
    }

    /** The last path segment of the current page's url. */
    public String getPageFileName() {
        String url = getCurLoadUrl();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }

    /** The name of the photo that the file chooser took last. */
    public String getFileName() {
        return webChromeClient == null ? "" : webChromeClient.getFileName();
    }

    public String getPageTitle() {
        return mPageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.mPageTitle = pageTitle;
    }

    public String getStatisticTitle() {
        return mStatisticTitle;
    }

    public String getPageSource() {
        return mPageSource;
    }

    public void setPageSource(String pageSource) {
        this.mPageSource = pageSource;
    }

    public void setEnableFinishWhen80Percent(boolean enable) {
        this.enableFinishWhen80Percent = enable;
    }

    public void setEnableLoadingProgressShow(boolean enable) {
        this.enableLoadingProgressShow = enable;
    }

    public boolean isNeedClearTop() {
        return needClearTop;
    }

    public void setNeedClearTop(boolean needClearTop) {
        this.needClearTop = needClearTop;
    }

    public void setJSAlertEnable(boolean enable) {
        this.jsAlertEnable = enable;
    }

    public boolean isJSAlertEnable() {
        return jsAlertEnable;
    }

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        this.onPageLoadListener = listener;
    }

    public void setOnReceivedErrorListener(OnReceivedErrorListener listener) {
        this.onReceivedErrorListener = listener;
    }

    public void setOnReceivedHttpErrorListener(OnReceivedHttpErrorListener listener) {
        this.onReceivedHttpErrorListener = listener;
    }

    public void setOnVideoFullScreenListener(OnVideoFullScreenListener listener) {
        this.onVideoFullScreenListener = listener;
    }

    public OnVideoFullScreenListener getOnVideoFullScreenListener() {
        return onVideoFullScreenListener;
    }

    /** A page's title: shown by the host when it has one. */
    public void handleTitle(String title) {
        // Both titles take the value, including the empty title that the chrome client passes for
        // url-like titles.
        mPageTitle = title;
        mStatisticTitle = title;
        if (pluginInterface != null) {
            pluginInterface.showTitle(title);
        }
    }

    public void displayLoadView() {
        // onBeforPageLoad checks the flag as well; checking here also gates direct calls.
        if (enableLoadingProgressShow && pluginInterface != null) {
            pluginInterface.showLoadingProgress();
        }
    }

    public void hideLoadView() {
        if (pluginInterface != null) {
            pluginInterface.hideLoadingProgress();
        }
    }

    public void onBeforPageLoad(WebView view, String url) {
        if (enableLoadingProgressShow) {
            displayLoadView();
        }
        if (onPageLoadListener != null) {
            onPageLoadListener.onBeforePageLoad(view, url);
        }
    }

    public void onAfterPageLoad(WebView view, String url) {
        // Hidden without checking the flag, so a loader shown before the flag was turned off is
        // still removed.
        hideLoadView();
        if (onPageLoadListener != null) {
            onPageLoadListener.onAfterPageLoad(view, url);
        }
    }

    /** True when the listener or a plugin takes over the loading of this url. */
    public boolean handleRedirect(WebView view, String url) {
        // The listener is asked first; plugins are asked only when the listener declines or is
        // absent.
        if (onPageLoadListener != null && onPageLoadListener.handleRedirect(view, url)) {
            return true;
        }
        return pluginManager.onOverrideUrlLoading(url);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Both listeners get the error first. Then an onReceivedError message with errorCode,
        // description and url goes to onMessage; a JSON failure is only logged, and whatever was
        // put is still posted.
        if (onReceivedErrorListener != null) {
            onReceivedErrorListener.onReceivedError(view, errorCode, description, failingUrl);
        }
        if (onPageLoadListener != null) {
            onPageLoadListener.onReceivedError(view, errorCode, description, failingUrl);
        }
        JSONObject data = new JSONObject();
        try {
            data.put("errorCode", errorCode);
            data.put("description", description);
            data.put("url", failingUrl);
        } catch (JSONException e) {
            SuningLog.e(TAG, e);
        }
        postMessage("onReceivedError", data);
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (onReceivedHttpErrorListener != null) {
            onReceivedHttpErrorListener.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /** Hands a web view event ("onPageFinished", "onReceivedError", "close") to onMessage. */
    public Object postMessage(String action, Object data) {
        // Once the view is destroyed this returns null without calling onMessage.
        if (destroyed) {
            return null;
        }
        return onMessage(action, data);
    }

    /**
     * The base handling acts only on "close", which ends the hosting screen through the plugin
     * interface, and always returns null; subclasses can override it to handle other actions.
     */
    public Object onMessage(String action, Object data) {
        if ("close".equals(action) && pluginInterface != null) {
            pluginInterface.finishSelf();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plugins hear about resume and pause only when the host calls these methods on the view.
        pluginManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pluginManager.onPause();
    }

    public boolean hasDestroyed() {
        return destroyed;
    }

    /** Ends the plugins and the page; the view is of no use after this. */
    public void handleDestroy() {
        // Runs only once; later calls return at once.
        if (destroyed) {
            return;
        }
        // Plugins end and queued results are dropped before the flag is set; setting destroyed
        // before destroy() makes later loadUrl and postMessage calls return early.
        pluginManager.onDestroy();
        bridge.reset();
        if (webViewClient != null) {
            webViewClient.destroy();
        }
        destroyed = true;
        removeAllViews();
        destroy();
    }
}
