/*
 * Shows a web page inside a fragment with its own title bar, progress bar and pull-to-refresh web
 * view, and acts as the web view's plugin and error callback. onCreateView inflates the layout and
 * binds the title bar, progress bar and refresh text. It then configures the web view and, when
 * arguments are present, loads the URL stored under loadUrlKey by GET or POST. Page-driven
 * callbacks such as title, menu buttons, progress and pull refresh act on views bound there, so
 * they need onCreateView to have run first. Most methods first offer the call to PatchProxy with
 * changeQuickRedirect and return early when that reports it as supported.
 */
package com.mivaro.mobile.lsy.base.webview.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.webview.model.TitleBarConfig;
import com.mivaro.mobile.lsy.base.webview.customview.BusyWebView;
import com.mivaro.mobile.lsy.base.webview.customview.PullToRefreshWebview;
import com.mivaro.mobile.lsy.base.webview.customview.WebViewMenuHelper;
import com.mivaro.mobile.lsy.base.webview.customview.WebviewTitleBar;
import com.mivaro.mobile.ucwv.OnReceivedErrorListener;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the refresh text, and is handed to the web view in initWebView as both its
 * SNPluginInterface and its OnReceivedErrorListener.
 */
public class WebViewFragment extends BaseFragment implements View.OnClickListener, OnReceivedErrorListener, SNPluginInterface {

    /**
     * Static hook that every PatchProxy.proxy guard in this class passes, including those inside
     * the anonymous listeners; PatchProxy decides from it whether a method body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private WebviewTitleBar titleBar;
    private TextView refreshText;
    private PullToRefreshWebview refreshWebView;
    protected BusyWebView webView;
    private ProgressBar loadingBar;
    private String saTitle;
    /**
     * Key under which initWebView reads the URL to open; being public and static, code that builds
     * the arguments Bundle can use the same key.
     */
    public static String loadUrlKey = "loadurl";
    private boolean pullRefreshEnabled;
    private boolean shortCut;
    private WebViewMenuHelper menuButtonManager;
    /**
     * Set from the arguments in initWebView, then overwritten with the web view's current URL on
     * each menu click, when pageTitle is refreshed too.
     */
    public String pageUrl = "";
    public String pageTitle = "";
    /**
     * Body used when usePost is true; initWebView turns null into an empty string before loading.
     */
    public String postData = "";
    private boolean usePost;
    /**
     * When true, setupTitleBar hides back and installs no close or back listeners.
     */
    private boolean closeButtonHidden;
    /**
     * Set through setSmarketFlag and cleared again by the next onResume.
     */
    private boolean smarketFlag;

    public WebViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Returning here skips the whole method, including super.onCreate; the same early-return
        // shape repeats in the methods below.
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,11535,new Class[]{Bundle.class},Void.TYPE).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);

        // Turns off BaseFragment's header; this screen uses the WebviewTitleBar from its own
        // layout instead.
        setHeaderVisible(false);
        // Kept for initWebView, which resolves the geolocation database directory with it;
        // onCreate runs before onCreateView, so it is set by then.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Here the guard can also supply the View to return.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState},this,changeQuickRedirect,false,11536,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},View.class);
        if(proxyResult.isSupported){
            return (View) proxyResult.result;
        }
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        View rootView = inflater.inflate(R.layout.lsy_base_fragment_webview, null);
        // bindViews must come first, because initWebView calls setupTitleBar, which uses titleBar.
        bindViews(rootView);
        initWebView(rootView);
        return rootView;
    }

    private void bindViews(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,11538,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }
        titleBar = (WebviewTitleBar) v.findViewById(R.id.webview_title_bar);

        loadingBar = (ProgressBar) v.findViewById(R.id.webview_progressbar);
        refreshText = (TextView) v.findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(this);
    }

    private void initWebView(View layout) {
        if(PatchProxy.proxy(new Object[]{layout},this,changeQuickRedirect,false,11539,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }
        // setupTitleBar reads closeButtonHidden, so that value has to be set before onCreateView.
        setupTitleBar();
        refreshWebView = (PullToRefreshWebview) layout.findViewById(R.id.webview);
        // The wrapper's pull-to-refresh starts off; a page can turn it on later through
        // enablePullRefresh.
        refreshWebView.setPullRefreshEnabled(false);
        // The real web view is the wrapper's refreshable child; later calls go to webView, while
        // pull state stays on refreshWebView.
        webView = (BusyWebView) refreshWebView.getRefreshableView();

        webView.setPageTitle("");
        webView.setPageSource("");
        webView.setPullEnabled(pullRefreshEnabled);
        webView.setPluginInterface(this);
        webView.setOnReceivedErrorListener(this);

        WebSettings webSettings = webView.getSettings();

        // 如果访问的控件是JS的话，必须设置为true才能访问
        webSettings.setJavaScriptEnabled(true); // 设置支持Javascript
        // 设置false，加载页面的时候，会将网络上的图片加载出来
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(true);// 显示放大缩小

        // Wide viewport plus overview mode lets a page wider than the screen open zoomed out to
        // fit its width; NARROW_COLUMNS asks text to wrap to the visible column.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);

        // 设置定位的数据库路径
        webSettings.setGeolocationEnabled(true);
        // Geolocation data lives in the app-private directory named geolocation, which getDir
        // creates when missing; this needs context from onCreate.
        webSettings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());

        // 开启DOM storage功能
        webSettings.setDomStorageEnabled(true);
        // This helper, bound to the web view, later receives the items built in setMenuButtonList
        // and the share request from the menu button.
        menuButtonManager = new WebViewMenuHelper(getBaseActivity(), webView);

        // Only the exact switch value "1" enables the web view's early-finish mode; "0" is passed
        // as the default, so an unset switch leaves it off.
        if ("1".equals(SwitchManager.getInstance(getActivity()).getSwitchValue("wapfinish80", "0"))) {
            webView.setEnableFinishWhen80Percent(true);
        } else {
            webView.setEnableFinishWhen80Percent(false);
        }

        // Without arguments no page is loaded. With them, the URL under loadUrlKey is read, which
        // is null when the key is absent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A null postData is sent as an empty body.
            final String postStr = postData == null ? "" : postData;
            pageUrl = bundle.getString(loadUrlKey);
            loadPage(usePost, pageUrl, postStr);
        }

    }

    /**
     * The parameters shadow the usePost and postData fields. For POST the body becomes UTF-8
     * bytes, so "a=é" is sent as four bytes; otherwise the URL goes to loadUrlIns.
     */
    public void loadPage(boolean usePost, String url, String postData) {
        if(PatchProxy.proxy(new Object[]{new Byte(usePost ? (byte)1 : (byte)0),url,postData},this,changeQuickRedirect,false,11540,new Class[]{boolean.class,String.class,String.class},Void.TYPE).isSupported){
            return;
        }
        if (usePost) {
            webView.postUrl(url, EncodingUtils.getBytes(postData, "utf-8"));
        } else {
            webView.loadUrlIns(url);
        }

    }

    @Override
    public void onShow() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11541,new Class[0],Void.TYPE).isSupported){
            return;
        }
        super.onShow();
    }

    @Override
    public boolean isNotClose() {
        return false;
    }

    @Override
    public boolean isShortCut() {
        return shortCut;
    }

    public void notifyPageFinished() {
    }

    /**
     * A page-supplied title goes straight to the title bar, so this needs bindViews to have run.
     */
    @Override
    public void showTitle(String title) {
        if(PatchProxy.proxy(new Object[]{title},this,changeQuickRedirect,false,11542,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        titleBar.setTitle(title);
    }

    @Override
    public void enableTitleShow(boolean enable) {
    }

    @Override
    public void enablePullRefresh(boolean enable) {
        if(PatchProxy.proxy(new Object[]{new Byte(enable ? (byte)1 : (byte)0)},this,changeQuickRedirect,false,11543,new Class[]{boolean.class},Void.TYPE).isSupported){
            return;
        }
        // Acts on the wrapper; the web view's own pull flag was set once from pullRefreshEnabled
        // in initWebView.
        refreshWebView.setPullRefreshEnabled(enable);
    }

    /**
     * True means the web view stepped back through its history and so used the back key; false
     * leaves the key to the caller.
     */
    @Override
    public boolean onWebviewBackKeyPressed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11544,new Class[0],Boolean.TYPE);
        if(proxyResult.isSupported){
            return  (boolean) proxyResult.result;
        }
        return goBackIfPossible();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void setMenuButtonList(JSONArray datas) {
        if(PatchProxy.proxy(new Object[]{datas},this,changeQuickRedirect,false,11545,new Class[]{JSONArray.class},Void.TYPE).isSupported){
            return;
        }
        // A null array clears the menu, while an empty array passes an empty list.
        if (datas == null) {
            menuButtonManager.setMenuItems(null);
        } else {
            try {
                int length = datas.length();
                // MenuItemInfo is an inner class that needs an outer WebViewMenuHelper instance,
                // so a separate helper is created only to build the items.
                WebViewMenuHelper helper = new WebViewMenuHelper(getBaseActivity(), webView);
                List<WebViewMenuHelper.MenuItemInfo> list = new ArrayList<WebViewMenuHelper.MenuItemInfo>();
                for (int i = 0; i < length; i++) {
                    JSONObject j = (JSONObject) datas.get(i);

                    WebViewMenuHelper.MenuItemInfo info = helper.new MenuItemInfo(j);
                    list.add(info);
                }
                // The list reaches menuButtonManager only after every element has parsed; on a
                // JSONException the current menu stays and the error is logged.
                menuButtonManager.setMenuItems(list);
            } catch (JSONException e) {
                SuningLog.e("showRightButtons", e);
            }
        }
    }

    @Override
    public void showTitleFromJsonStr(JSONObject json) {
        if(PatchProxy.proxy(new Object[]{json},this,changeQuickRedirect,false,11546,new Class[]{JSONObject.class},Void.TYPE).isSupported){
            return;
        }
        // TitleBarConfig is built from the JSON and replaces the title bar's whole configuration.
        TitleBarConfig config = new TitleBarConfig(json);
        titleBar.setTitleBarConfig(config);
    }

    @Override
    public void finishSelf() {
    }

    @Override
    public void setIsShotCut(boolean isShortCut) {
        shortCut = isShortCut;
    }

    @Override
    public void setShareInfoStr(String shareInfo) {
    }

    /**
     * 是否从Smarket传递进来的标识
     */
    @Override
    public void setSmarketFlag(boolean smarketFlag) {
        this.smarketFlag = smarketFlag;
    }

    public boolean goBackIfPossible() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11547,new Class[0],Boolean.TYPE);
        if(proxyResult.isSupported){
            return (boolean) proxyResult.result;
        }
        // webView is null before onCreateView, and this then returns false; otherwise it steps
        // back one history entry when one exists and logs which way it went.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            SuningLog.i(this, "back pressed true");
            return true;
        }
        SuningLog.i(this, "back pressed false");
        return false;
    }

    @Override
    public void onResume() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11548,new Class[0],Void.TYPE).isSupported){
            return;
        }
        super.onResume();
        // Checks for null, since resume can come before the web view exists; a flag set by
        // setSmarketFlag lasts only until this next resume.
        if (webView != null) {
            webView.onResume();
        }
        if (smarketFlag) {
            smarketFlag = false;
        }
    }

    @Override
    public void onPause() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11549,new Class[0],Void.TYPE).isSupported){
            return;
        }
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11550,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Teardown order: the web view's handleDestroy, then removal from its parent, then its own
        // children, then destroy. Any exception, including a null parent, is logged so that the
        // title bar cleanup and super.onDestroy still run.
        if (webView != null) {
            try {
                webView.handleDestroy();
                ((ViewGroup) webView.getParent()).removeAllViews();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                SuningLog.e(tag, e);
            }
        }
        // Clears the title bar's image before the base class finishes destroying.
        if (titleBar != null) {
            titleBar.clearTitleImage();
        }
        super.onDestroy();
    }

    private void setupTitleBar() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11551,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Otherwise close calls finishSelf and back calls handleBack.
        if (closeButtonHidden) {
            titleBar.setCloseEnabled(false);
            titleBar.hideBack();
        } else {
            titleBar.setCloseClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Inside the anonymous listener, this is the listener object, not the
                    // fragment, so the guard passes the listener.
                    if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,11562,new Class[]{View.class},Void.TYPE).isSupported){
                        return;
                    }
                    finishSelf();
                }
            });
            titleBar.setBackClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,11563,new Class[]{View.class},Void.TYPE).isSupported){
                        return;
                    }
                    handleBack();
                }
            });
        }
        // hideClose runs in both branches, so the close button starts hidden either way; the menu
        // listener below is installed in both cases.
        titleBar.hideClose();
        titleBar.setMenuClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,11564,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                // URL and title are read at click time because navigation may have changed them
                // since loading; the page's share script runs before the helper prepares sharing
                // with the menu button.
                pageUrl = webView.getUrl();
                pageTitle = webView.getTitle();
                callShareJs();
                menuButtonManager.prepareShare(titleBar.menuButton, pageTitle, pageUrl);
            }
        });
    }

    /** The title bar's back: a page back in the web view's history, else the screen closes. */
    private void handleBack() {
        if (!goBackIfPossible()) {
            finishSelf();
        }
    }

    private void callShareJs() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11552,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Calls the page's global doShareURL through a javascript: URL, which relies on JavaScript
        // being enabled in initWebView and on the page defining that function.
        webView.loadUrl("javascript:doShareURL()");
    }

    public void refreshUnreadMsg() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11553,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Only when the user service's unread count is exactly -1 is it loaded from preferences
        // under unread_msg_total, defaulting to 0; any other value, including 0, is kept.
        if (getUserService().unreadMsgNum == -1) {
            SuningSP sp = SuningSP.getInstance();
            getUserService().unreadMsgNum = sp.getPreferencesVal("unread_msg_total", 0);
        }
    }

    @Override
    public void setLoadingProgress(int progress) {
        if(PatchProxy.proxy(new Object[]{new Integer(progress)},this,changeQuickRedirect,false,11554,new Class[]{int.class},Void.TYPE).isSupported){
            return;
        }
        // Sets the bar's progress; the bar's range comes from the layout, not from here.
        loadingBar.setProgress(progress);
    }

    @Override
    public void hideLoadingProgress() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11555,new Class[0],Void.TYPE).isSupported){
            return;
        }
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingProgress() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11556,new Class[0],Void.TYPE).isSupported){
            return;
        }
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return false;
    }

    @Override
    public void setSATitle(String saTitle) {
        if(PatchProxy.proxy(new Object[]{saTitle},this,changeQuickRedirect,false,11558,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        // If a title is already set, pagerStatisticsOnPause and then pagerStatisticsOnResume run
        // while getPagerStatistics still returns it. Example: a first call with "A" skips this and
        // stores A; a later call with "B" runs the pair under A, then stores B. An empty argument
        // still runs the pair but keeps the old title.
        if (!TextUtils.isEmpty(this.saTitle)) {
            pagerStatisticsOnPause();
            pagerStatisticsOnResume();
        }
        if (!TextUtils.isEmpty(saTitle)) {
            this.saTitle = saTitle;
        }
    }

    @Override
    public String getPagerStatistics() {
        // Null until setSATitle receives a non-empty value.
        return saTitle;
    }

    @Override
    public String getPageTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11559,new Class[0],String.class);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        // Comes from the web view's page title, which initWebView sets to empty at first, not from
        // the title bar.
        return webView.getPageTitle();
    }

    @Override
    public void callCustomBlock(String protocolStr) {
        if(PatchProxy.proxy(new Object[]{protocolStr},this,changeQuickRedirect,false,11560,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        // Only logs the protocol string at error level; nothing is run for it.
        SuningLog.e("into callCustomBlock\nprotocolStr = " + protocolStr);
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,11561,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }
        switch (v.getId()) {
            case R.id.tv_refresh:
                break;
            default:
                break;
        }
    }
}
