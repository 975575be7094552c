/*
 * Shows a web page inside an activity that adds a configurable title bar, a progress bar, a
 * pull-to-refresh wrapper and a layer for full-screen video. onCreate reads the intent extras into
 * fields through getData, builds the title bar and registers a connectivity receiver. It then
 * either finishes early (no URL, or a URL matching two fixed substrings) or wires listeners onto
 * the BusyWebView, passes this activity to it as its SNPluginInterface, and loads the page. The
 * overridden interface methods let the web view change the title, menu, share data, progress bar
 * and statistics names. File-chooser, camera and video results come back through onActivityResult
 * and are passed to the chrome client's pending ValueCallback. onDestroy tears the web view down
 * and sets mBusyWebView to null, so most callbacks check it for null first.
 */
package com.mivaro.mobile.ucwv.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mivaro.fpinterface.DeviceFpInter;
import com.mivaro.mmds.Collector;
import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.module.RouterModule;
import com.mivaro.mobile.ebuy.snsdk.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.OnPageLoadListener;
import com.mivaro.mobile.ucwv.OnReceivedErrorListener;
import com.mivaro.mobile.ucwv.OnReceivedHttpErrorListener;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.mobile.ucwv.WebViewModule;
import com.mivaro.mobile.ucwv.model.UFile;
import com.mivaro.mobile.ucwv.ui.title.MenuManager;
import com.mivaro.mobile.ucwv.ui.title.ShareInfo;
import com.mivaro.mobile.ucwv.ui.title.TitleInfo;
import com.mivaro.mobile.ucwv.ui.title.WebviewTitleBar;
import com.mivaro.mobile.ucwv.utils.EncodingUtils;
import com.mivaro.mobile.ucwv.utils.UploadUtils;
import com.mivaro.mobile.ucwv.utils.Utils;
import com.mivaro.mobile.ucwv.utils.WebViewBitmapUtils;
import com.mivaro.mobile.ucwv.utils.WebViewErrorUtil;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;
import com.mivaro.mobile.ucwv.view.SelectPicture;
import com.mivaro.mobile.ucwv.view.WebviewErrorLayout;
import com.mivaro.mobile.ucwv.view.ptr.PullRefreshWebview;
import com.mivaro.mobile.util.BundleQueryBuilder;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.PraisedEvent;
import com.mivaro.service.ebuy.service.base.event.WebViewEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.utils.DeviceFpManager;
import com.mivaro.statistics.tools.SNUcInstrument;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCCore;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends SuningBaseActivity implements SNPluginInterface {
    /** 日志标识 */
    public static String TAG = "WebViewActivity";

    /** 显示web view的组件 */
    protected BusyWebView mBusyWebView;
    /**
     * Root layout of the screen. Its background is set to transparent when the
     * "bg_color_transparent" extra is true.
     */
    private LinearLayout mLayoutWebViewRoot;
    /**
     * Holds the custom view a page shows in full screen. It is emptied and hidden again when full
     * screen ends.
     */
    private FrameLayout mLayoutVideoContainer;
    /**
     * Pull-to-refresh wrapper whose content view is the BusyWebView. onBeforePageLoad turns
     * refreshing off before each load, and enablePullRefresh is how it is turned back on.
     */
    private PullRefreshWebview mPtrWebview;
    private WebviewTitleBar mWebviewTitleBar;
    private ProgressBar mProgressBar;
    /**
     * Created in onCreate only on the path that loads a page. It is still null if the activity
     * took one of the early-finish branches.
     */
    private MenuManager mMenuManager;
    /** 要加载的url */
    public String mLoadUrl = "";
    private boolean isShortCut = false;
    /**
     * Filled from the web view's current title when the menu button is tapped. setShareInfoStr
     * uses it as the fallback share title.
     */
    public String mWapTitle = "";
    /** 标题 */
    private String mTitle;
    /** 漫游点数据 */
    private String mStatisticData;
    /**
     * URL captured at the moment setNewStatisticData stores new data. getPageStatisticsData
     * reports it while that data is in use.
     */
    private String mStatisticsUrl;
    /** 父wap 传下来的url修改的统计title */
    private String mSATitle;
    /** 要加载的param */
    protected String mLoadParam = "";
    /** 是否显示标题 */
    private boolean isShowTitle = true;
    /**
     * Read from the "isPost" extra. It makes the first load use postUrl with mLoadParam as the
     * body instead of a GET.
     */
    private boolean isPost = false;
    /**
     * When true, finishSelf does nothing, and initTitle hides the title bar's back and close
     * buttons.
     */
    private boolean isNotClose = false;
    /**
     * Guards setTranslucentBar and clearTranslucentBar so that each one acts only when the bar is
     * in the opposite state.
     */
    private boolean mIsTranslucentBar = false;
    /** 是否显示message 圆点 */
    private boolean isShowDot = false;
    /** message 数量文字 */
    private String numText = "";
    /** 是否显示message 数字 */
    private boolean isShowNum = false;
    /**
     * Set to ERROR_WEB_PAGE_NAEM when a load fails and reset to "" before each load. While it is
     * non-empty, getPageStatisticsData reports it in place of mStatisticData.
     */
    private String mErrorPageName;
    /** 加载错误 */
    private WebviewErrorLayout mLoadErrorLayout;

    /** 分享信息 */
    protected ShareInfo mShareInfo;

    /** 上一个页面 */
    private String mBackActivityName;

    /** 来源 */
    private String mWebviewSource;

    /** 网络工具 */
    private ConnectivityManager mConnectivityManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSatelliteMenuVisible(false);

        // A switch value of "0", which is also the default when the switch is missing, passes
        // "swv=true" to UCCore. Any other value passes "swv=false". This runs before
        // setContentView inflates the layout that contains the web view.
        String uc = SwitchManager.getInstance(this).getSwitchValue("CIFUSeUCWeb9", "0");
        if ("0".equals(uc)) {
            UCCore.setParam("swv=true");//强制选择系统webview
        } else {
            UCCore.setParam("swv=false");
        }
        // The theme is chosen before setContentView because a theme set after inflation does not
        // apply to views that already exist.
        boolean bgTransParent = getIntent().getBooleanExtra("bg_color_transparent", false);
        if (bgTransParent) {
            setTheme(R.style.UCTransNoTitleBar);
        } else {
            setTheme(R.style.Theme_Ucwv_Translucent_False);
        }
        setContentView(R.layout.activity_ucwv_webview_uc);
        mLayoutWebViewRoot = (LinearLayout) this.findViewById(R.id.layout_webview_root);
        mPtrWebview = (PullRefreshWebview) this.findViewById(R.id.ucwv_pull_refresh_webview);
        // The root, the wrapper and the web view itself are all made transparent, so the window
        // behind the translucent theme can show through all three layers.
        if(bgTransParent) {
            mLayoutWebViewRoot.setBackgroundColor(Color.TRANSPARENT);
            mPtrWebview.setBackgroundColor(Color.TRANSPARENT);
            mPtrWebview.getContentView().setBackgroundColor(Color.TRANSPARENT);
        }
        mWebviewTitleBar = (WebviewTitleBar)findViewById(R.id.webview_title_bar);
        mProgressBar = (ProgressBar)findViewById(R.id.webview_progressbar);
        mLoadErrorLayout = (WebviewErrorLayout) findViewById(R.id.layout_ucwv_load_error);
        mLayoutVideoContainer = (FrameLayout) findViewById(R.id.fl_video_full_screen);
        // getData must run first. initTitle reads isNotClose, and the branch below tests the final
        // mLoadUrl, including any query that getData appended from the extras.
        getData();
        initTitle();
        registerNetChangeReceiver();

        // Three outcomes. A null or empty URL shows a toast and calls finishSelf. A URL containing
        // both fixed substrings shows the "already open" toast, opens the home page and finishes.
        // Any other URL builds the web view and loads it.
        if(TextUtils.isEmpty(mLoadUrl)){
            displayToast(R.string.ucwv_request_no_data);
            finishSelf();
        }else if(mLoadUrl != null && mLoadUrl.contains("mapp.shop.example/a.php") && mLoadUrl.contains("pack=com.mivaro.mobile.ebuy")) {
            displayToast(R.string.ucwv_webview_ebuy_already_open);
            PageNavigator pageNavigator = new PageNavigator(this);
            pageNavigator.openHomePage();
            finish();
        }else{
            initTile(mLoadUrl);
            // Pull-to-refresh stays off unless the caller sets the "webview_enable_pull_refresh"
            // extra.
            boolean pullRefreshEnable = getIntent().getBooleanExtra("webview_enable_pull_refresh", false);
            mPtrWebview.setPullRefreshEnabled(pullRefreshEnable);
            mBusyWebView = mPtrWebview.getContentView();
            mBusyWebView.setPageTitle(mTitle);
            mBusyWebView.setPageSource(mWebviewSource);
            mBusyWebView.setPluginInterface(this);
            // Both calls bind an object under the same JavaScript name, "nativeProto". initmmds
            // binds Collector immediately. initNativeProto binds the fingerprint object later,
            // from its callback, if that callback succeeds.
            initNativeProto();
            initmmds();
            mMenuManager = new MenuManager(this, mBusyWebView);
            // Refresh from the menu goes through refreshWebView, the same path as the retry
            // button, so it gets the same network check and pending-first-URL handling.
            mMenuManager.setOnRefreshListener(new MenuManager.OnRefreshListener() {
                public void onRefresh() {
                    refreshWebView();
                }
            });
            // 设置80漫游点的开关
            String smlk = SwitchManager.getInstance(this).getSwitchValue("wapfinish80", "0");
            if ("1".equals(smlk)) {
                mBusyWebView.setEnableFinishWhen80Percent(true);
            } else {
                mBusyWebView.setEnableFinishWhen80Percent(false);
            }
            // The first URL is stored before loading. It is cleared only after a load is issued
            // while the network is available. When offline it stays set, so a later refreshWebView
            // loads it instead of reloading an empty page.
            mBusyWebView.setFirstLoadUrl(mLoadUrl);
            if (WebviewUtils.isNetworkAvailable()) {
                loadPage(isPost, mLoadUrl, mLoadParam == null ? "" : mLoadParam);
                mBusyWebView.setFirstLoadUrl("");
            } else {
                // Offline at start: the error layout is requested and the progress bar is set to
                // 15 so the page does not look idle.
                showErrorVisibility(View.VISIBLE);
                setLoadingProgress(15);
            }

            // A failed load marks the page as an error for statistics. It passes the failing URL,
            // the error code as a string and the description to WebViewErrorUtil.
            mBusyWebView.setOnReceivedErrorListener(new OnReceivedErrorListener() {
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    showErrorVisibility(View.VISIBLE);
                    SuningLog.e(TAG, "onReceivedError==");
                    mErrorPageName = ERROR_WEB_PAGE_NAEM;
                    WebViewErrorUtil.onReceivedError(failingUrl, errorCode +"", description);
                }

            });

            mBusyWebView.setOnReceivedHttpErrorListener(new OnReceivedHttpErrorListener() {
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    SuningLog.e(TAG, "onReceivedHttpError==");
                    // Only HTTP errors on the main frame are recorded. Failed sub-resources such
                    // as images or scripts leave the statistics name untouched.
                    if (mBusyWebView != null && errorResponse != null && request.isForMainFrame()) {
                        mErrorPageName = ERROR_WEB_PAGE_NAEM;
                        WebViewErrorUtil.onReceivedHttpError(mBusyWebView.getCurLoadUrl(), errorResponse.getStatusCode() +"", errorResponse.getReasonPhrase());
                    }
                }

            });

            mBusyWebView.setOnPageLoadListener(new OnPageLoadListener() {

                @Override
                public boolean onBeforePageLoad(WebView webview, String url) {
                    // Resets per-page state before every load: pull-refresh off, translucent
                    // status bar cleared, error layout and share button hidden, and error name
                    // cleared. WebViewErrorUtil.start here is paired with WebViewErrorUtil.success
                    // in onAfterPageLoad.
                    mPtrWebview.setPullRefreshEnabled(false);
                    // 清除半透明状态栏
                    if (mIsTranslucentBar) {
                        clearTranslucentBar();
                    }
                    showErrorVisibility(View.GONE);
                    mWebviewTitleBar.hideShareBtn();
                    mErrorPageName = "";
                    SuningLog.e(TAG, "onBeforePageLoad==");
                    WebViewErrorUtil.start();
                    return false;
                }

                @Override
                public boolean handleRedirect(WebView webview, String url) {
                    return false;
                }

                @Override
                public boolean onAfterPageLoad(WebView webview, String url) {
                    WebViewErrorUtil.success();
                    return false;
                }

                @Override
                public boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    return false;
                }

            });
            mBusyWebView.setOnVideoFullScreenListener(new SuningWebView.OnVideoFullScreenListener() {
                @Override
                public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                    // Entering full-screen video forces landscape. The container is emptied before
                    // the page's view is added, so it holds only one custom view at a time.
                    WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mLayoutVideoContainer.removeAllViews();
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    mLayoutVideoContainer.addView(view, lp);
                    mLayoutVideoContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onHideCustomView() {
                    // Leaving full screen forces portrait, removes the custom view and hides the
                    // container.
                    WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mLayoutVideoContainer.removeAllViews();
                    mLayoutVideoContainer.setVisibility(View.GONE);
                }
            });

            mLoadErrorLayout.setOnRetryLoadListener(new WebviewErrorLayout.OnRetryLoadListener() {
                @Override
                public void onRetryLoad() {
                    refreshWebView();
                }
            });

        }
    }

    /**
     * While online, it hides the error layout. If the pending first URL is null or blank after
     * trimming, it reloads the current page. Otherwise it loads that URL once and clears it, so
     * later refreshes reload. While offline, it shows the error layout and sets progress to 15.
     * Any exception, such as a null web view after onDestroy, is only logged.
     */
    private void refreshWebView() {
        try {
            if (WebviewUtils.isNetworkAvailable()) {
                showErrorVisibility(View.GONE);
                if (mBusyWebView.getFirstLoadUrl() == null
                        || TextUtils.isEmpty(mBusyWebView.getFirstLoadUrl().trim())) {
                    mBusyWebView.reload();
                } else {
                    mBusyWebView.loadUrl(mBusyWebView.getFirstLoadUrl());
                    mBusyWebView.setFirstLoadUrl("");
                }
            } else {
                showErrorVisibility(View.VISIBLE);
                setLoadingProgress(15);
            }
        } catch(Exception e) {
            SuningLog.e(e.getMessage());

        }
    }

    /**
     * 注册网络切换接口
     */
    private void registerNetChangeReceiver() {
        // Listens for connectivity changes through netWorkReceiver, which onDestroy unregisters. A
        // failed registration is logged and the activity carries on.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(netWorkReceiver,filter);
        }catch(Exception e) {
            SuningLog.e(e.getMessage());
        }
    }

    /**
     * GET shortcut with no body.
     */
    protected void loadPage(String url) {
        loadPage(false, url, null);
    }

    /**
     * load加载页面
     * @param isP 是否以post方式加载
     * @param url
     * @param param
     */
    protected void loadPage(boolean isP, String url, String param) {
        // A URL containing the fixed marker is replaced by a passport trust-login URL. The
        // original URL is URL-encoded as targetUrl, so for example "?" becomes "%3F" and "&"
        // becomes "%26". The one-argument encode uses the platform's default charset.
        if (url.contains("manzuo")) {
            StringBuilder sb = new StringBuilder();
            sb.append(SuningUrl.PASSPORT_SUNING_COM);
            sb.append("ids/trustLogin?sysCode=").append("manzuowap");
            sb.append("&targetUrl=").append(URLEncoder.encode(url));
            sb.append("&mode=restrict&cancelOptimize=true");
            url = sb.toString();
        }
        SuningLog.e("---webview---", "url = " + url);
        UserService mUserService = getUserService();
        SuningLog.e("---webview---", "isLogin = " + mUserService.isLogin());
        // A URL that asks for mobile login while the user is logged out opens the login flow, and
        // the page is not loaded here.
        if(url.contains("isSNMobileLogin")&&!mUserService.isLogin()){
            gotoLogin();
        }else{
            // POST sends param as UTF-8 bytes. GET goes through the web view's loadUrlIns.
            if (isP) {
                mBusyWebView.postUrl(url, EncodingUtils.getBytes(param, "utf-8"));
            } else {
                mBusyWebView.loadUrlIns( url);
            }
        }
    }

    /**
     * 获取需要的参数
     */
    private void getData() {
        // Every setting comes from intent extras. The URL is read from the "background" key and
        // the title from the "activityName" key.
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("activityName");
        mLoadUrl = intent.getStringExtra("background");
        isShortCut = intent.getBooleanExtra("param_shortcut", false);
        mLoadParam = intent.getStringExtra("param");
        isShowTitle = intent.getBooleanExtra("isShowTitle", true);
        isPost = intent.getBooleanExtra("isPost", false);
        mWebviewSource = intent.getStringExtra("webview_source");
        mBackActivityName = intent.getStringExtra("activity_name_on_back");
        isNotClose = intent.getBooleanExtra("webview_isnotclose", false);

        // Extras turned into a query are appended to the URL with the right separator. With "x=1":
        // "a?" becomes "a?x=1", "a?b=2" becomes "a?b=2&x=1", and "a" becomes "a?x=1".
        String bundleParams = BundleQueryBuilder.buildParams(getIntent().getExtras(), this);
        if (!TextUtils.isEmpty(bundleParams)){
            if (mLoadUrl.contains("?")){
                if (mLoadUrl.endsWith("?")){
                    mLoadUrl = mLoadUrl + bundleParams;
                } else {
                    mLoadUrl = mLoadUrl + "&" + bundleParams;
                }

            } else {
                mLoadUrl = mLoadUrl + "?" + bundleParams;
            }

            SuningLog.e(TAG, "second bundleUrl==" + mLoadUrl);
        }
    }

    @Override
    public void enablePullRefresh(boolean isEnable) {
        mPtrWebview.setPullRefreshEnabled(isEnable);
    }

    /**
     * The title bar is hidden when isShowTitle is false or the URL contains "SNMWCshopInfoView".
     * Otherwise it is shown with the intent title, if one was given.
     */
    private void initTile(String url) {
        if (!isShowTitle || (url != null && url.contains("SNMWCshopInfoView"))) {
            mWebviewTitleBar.setVisibility(View.GONE);
        } else {
            mWebviewTitleBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mTitle)) {
                mWebviewTitleBar.showTitleTxt(mTitle);
            }
        }
    }

    /**
     * 设置title栏
     */
    @Override
    public void showTitle(String title) {
        mWebviewTitleBar.showTitleTxt(title);
    }

    /**
     * Overload taking a ready-made TitleInfo, not part of the interface. It lets the title bar
     * render every field the TitleInfo carries, not just text.
     */
    public void showTitle(TitleInfo titleInfo) {
        mWebviewTitleBar.showTitle(titleInfo);

    }

    @Override
    public void enableTitleShow(boolean isEnable) {
        if (isEnable) {
            mWebviewTitleBar.setVisibility(View.VISIBLE);
        } else {
            mWebviewTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitleFromJsonStr(JSONObject titleObj) {
        TitleInfo titleInfo = new TitleInfo(titleObj);
        mWebviewTitleBar.showTitle(titleInfo);

    }

    /**
     * Resumes the web view and turns off built-in zoom. It then calls the page's
     * snclient_viewDidAppear function if one is defined. The script's try/catch keeps pages
     * without that function from raising an error.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBusyWebView != null) {
            mBusyWebView.onResume();
            mBusyWebView.getSettings().setBuiltInZoomControls(false);
            //UCWebView 添加viewappear调用
            mBusyWebView.loadUrl("javascript:try{if(snclient_viewDidAppear && typeof(snclient_viewDidAppear) == 'function'){snclient_viewDidAppear()};}catch(e){console.log('exception snclient_viewDidAppear');};");
        }
    }

    /**
     * When a previous statistics title is pending, pagerStatisticsOnPause and then
     * pagerStatisticsOnResume run before the title is replaced. An empty new title keeps the old
     * one.
     */
    @Override
    public void setSATitle(String title) {
        if (!TextUtils.isEmpty(mSATitle)) {
            pagerStatisticsOnPause();
            pagerStatisticsOnResume();
        }
        if (!TextUtils.isEmpty(title)) {
            mSATitle = title;
        }
    }

    /**
     * mSATitle is returned once and then set to null, so the next call falls back to the web
     * view's statistic title. If mSATitle is empty and the web view is null, the empty mSATitle is
     * returned.
     */
    @Override
    public String getStatisticsTitle() {
        String saTitle = "";
        if (TextUtils.isEmpty(mSATitle) && mBusyWebView != null) {
            saTitle = mBusyWebView.getStatisticTitle();
        } else {
            saTitle = mSATitle;
            mSATitle = null;
        }
        return saTitle;
    }

    /**
     * Pads data to seven dash-separated segments. "a-b-c" splits into 3 parts, so four "-null" are
     * appended: "a-b-c-null-null-null-null". For "a-b-", split drops the trailing empty part,
     * leaving 2. Five pads are built, and the first dash is removed because data already ends in
     * "-", giving "a-b-null-null-null-null-null". Data with seven or more segments is kept as it
     * is.
     */
    public void setNewStatisticData(String data) {
        if (!TextUtils.isEmpty(mStatisticData)) {
            pagerStatisticsOnPause();
            pagerStatisticsOnResume();
        }
        // 不足7段时用"null"补齐
        if (!TextUtils.isEmpty(data)) {
            StringBuffer dataEndStr = new StringBuffer();
            String[] dataStr = data.split("-");
            if (dataStr.length < 7) {
                for (int i = 0; i < (7 - dataStr.length); i++) {
                    dataEndStr.append("-").append("null");
                }
                if (data.endsWith("-")) {
                    data += dataEndStr.toString().replaceFirst("-", "");
                } else {
                    data += dataEndStr.toString();
                }
            }
            mStatisticData = data;
            if (mBusyWebView != null){
                mStatisticsUrl = mBusyWebView.getCurLoadUrl();
            }
        }
    }

    /**
     * The error page name takes priority. Without it, the layer name is mStatisticData. The page
     * URL is the current URL when that data is empty or equals the all-"null" placeholder, and
     * otherwise the URL captured when the data was set.
     */
    @Override
    public StatisticsData getPageStatisticsData() {
        StatisticsData statisticsData = super.getPageStatisticsData();
        if (!TextUtils.isEmpty(mErrorPageName)) {
            statisticsData.setLayerPageName(mErrorPageName);
            if (mBusyWebView != null){
                statisticsData.setPageUrl(mBusyWebView.getCurLoadUrl());
            }
        } else {
            statisticsData.setLayerPageName(mStatisticData);
            if (TextUtils.isEmpty(mStatisticData) || "null-null-null/null-null-null-null-null"
                    .equals(mStatisticData)) {
                statisticsData.setPageUrl(mBusyWebView.getCurLoadUrl());
            } else {
                statisticsData.setPageUrl(mStatisticsUrl);
            }
        }
        return statisticsData;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBusyWebView != null) {
            mBusyWebView.onPause();
            mBusyWebView.getSettings().setDisplayZoomControls(false);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: statistics instrumentation quits first, then JavaScript is disabled so
        // no further script runs, then the view is hidden and its own handleDestroy runs. The
        // parent's children are removed so the view is detached before destroy. Finally the field
        // is set to null, which makes the null-checking callbacks skip. The receiver is
        // unregistered inside the same try.
        if (mBusyWebView != null) {
            try {
                SNUcInstrument.quitWebView(mBusyWebView);
                if(mBusyWebView.getSettings() != null) {
                    mBusyWebView.getSettings().setJavaScriptEnabled(false);
                }
                mBusyWebView.setVisibility(View.GONE);
                mBusyWebView.handleDestroy();
                ((ViewGroup) mBusyWebView.getParent()).removeAllViews();
                mBusyWebView.removeAllViews();
                mBusyWebView.destroy();
                mBusyWebView = null;
                if(netWorkReceiver != null) {
                    this.unregisterReceiver(netWorkReceiver);
                }
            }
            catch(Exception e) {
                SuningLog.e(TAG, e);
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for a back key that is not a repeat and that onBackKeyPressed handles.
        // Holding the key down does not trigger repeated navigation.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && onBackKeyPressed();
    }

    @Override
    public boolean onBackKeyPressed() {
        if (mBusyWebView != null && mBusyWebView.canGoBack()) {
            mBusyWebView.loadUrl("javascript:try{if(closeWap && typeof(closeWap) == 'function'){closeWap()};}catch(e){console.log('exception closeWap');};");
            mBusyWebView.goBack();
            mWebviewTitleBar.showClose();
        } else {
            finishSelf();
        }
        return true;
    }

    @Override
    public void finishSelf() {
        if (!isNotClose) {
            if (!TextUtils.isEmpty(mBackActivityName)
                    && "com.mivaro.mobile.ebuy.transaction.order.myorder.OrderListNewActivity".equals(
                    mBackActivityName)) {
                WebViewModule.pageRouter(this, 0, 270001, new Bundle());
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        return onBackKeyPressed();
    }

    /**
     * Skipped below API 17 and when the web view has already been destroyed. A failure to bind is
     * only logged.
     */
    private void initmmds() {
        if (Build.VERSION.SDK_INT >= 17) {
            if (mBusyWebView != null && !mBusyWebView.hasDestroyed()) {
                try {
                    mBusyWebView.addJavascriptInterface(Collector.getInstance(),
                            "nativeProto");
                } catch (Exception e) {
                    SuningLog.e(TAG, "initmmds exception");
                }
            }
        }
    }

    /**
     * Requests the device fingerprint object asynchronously. On success it is bound as
     * "nativeProto" if the web view still exists. A failure leaves the Collector binding from
     * initmmds in place.
     */
    private void initNativeProto() {
        if (Build.VERSION.SDK_INT >= 17) {
            DeviceFpManager.getDeviceFpInter(new DeviceFpManager.IDeviceFpCallback() {

                @Override
                public void fpInterSucc(DeviceFpInter deviceFpInter) {
                    if (mBusyWebView != null && deviceFpInter != null) {

                        try {
                            mBusyWebView.addJavascriptInterface(deviceFpInter,
                                    "nativeProto");
                        } catch (Exception e) {
                        	SuningLog.e(TAG, "DeviceFp exception");
                        }
                    }
                }

                @Override
                public void fpInterFail(String msg) {
                }
            });
        }
    }

    @Override
    public void setMenuButtonList(JSONArray menuButtonListJson) {
        dealOldMenuButtonList(menuButtonListJson);
    }

    /**
     * 老的处理方法（兼容）
     *
     * @param menuButtonListJson
     */
    private void dealOldMenuButtonList(JSONArray menuButtonListJson) {
        if (menuButtonListJson == null) {
            mMenuManager.setMenuButtonList(null);
        } else {
            try {
                int length = menuButtonListJson.length();
                MenuManager wapMenuManager = new MenuManager(this, mBusyWebView);
                List<MenuManager.MenuButton> menuButtonList = new ArrayList<MenuManager.MenuButton>();
                for (int i = 0; i < length; i++) {
                    JSONObject btn = (JSONObject) menuButtonListJson.get(i);
                    menuButtonList.add(wapMenuManager.new MenuButton(btn));
                }

                mMenuManager.setMenuButtonList(menuButtonList);
            } catch (Exception e) {
                SuningLog.e("showRightButtons", e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILECHOOSER_RESULTCODE && requestCode != FILECHOOSER_CAMEAR
                && requestCode != 241 && requestCode !=FILECHOOSER_NATIVE && requestCode !=FILECHOOSER_VIDEO_RECORD) {
            if (mBusyWebView != null) {
                mBusyWebView.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (resultCode != Activity.RESULT_OK) {
                clearValueCallBack();
            } else {
                switch (requestCode) {
                // 做拍摄完后的操作
                case 241:
                    // Runs only when a captured image path exists. With mImageServiceUrl set, the
                    // image is sent in form field "images" as "<bitmap hash>.jpg". If the bitmap
                    // cannot be read, the UFile has no name or data.
                    if (bestieImageOutPath != null) {
                        if (TextUtils.isEmpty(mImageServiceUrl)) {
                            toBestieFileChooser(bestieContent, bestieCount, bestieHeadUrl,
                                    bestieImageOutPath);
                        } else {
                            UFile ufile = new UFile();
                            ufile.setFormName("images");
                            final Bitmap bitmap = WebViewBitmapUtils.getBitmapFromSd(bestieImageOutPath);
                            if (null != bitmap) {
                                ufile.setFileName(bitmap.hashCode() + ".jpg");
                                byte[] compass = Utils.bitmap2byteArr(bitmap);
                                ufile.setData(compass);
                            }

                            List<UFile> files = new ArrayList<UFile>();
                            files.add(ufile);
                            uploadImage(mImageServiceUrl, files);
                        }
                    }
                    break;
                // The Uri[] callback is preferred. The single-Uri callback is used only when no
                // Uri[] callback is pending.
                case FILECHOOSER_RESULTCODE:
                    // fall through.
                case FILECHOOSER_CAMEAR:
                    if (mBusyWebView != null) {
                        ValueCallback<Uri[]> uploadFile = mBusyWebView
                                .getWebChromeClient().getValueCallbackHigh();
                        if (uploadFile != null) {
                            dealActivityResultHigh(uploadFile, data);
                        } else {
                            dealActivityResult(data);
                        }
                        // When mSelectPicture is set, the output path is set to "pic_6.jpg" in the
                        // image folder and the result is passed to it. That same path is then used
                        // later by the 241 branch.
                        if (mSelectPicture != null) {
                            File outDir = Utils.getImageFilePath(this);
                            bestieImageOutPath = new File(outDir, "pic_6" + ".jpg").getPath();
                            mSelectPicture.setFileOutPath(bestieImageOutPath);
                            mSelectPicture.handlePicResult(resultCode, data);
                        }
                    }
                    break;
                case FILECHOOSER_NATIVE:
                    if (mBusyWebView != null) {
                        // Tells the page through its sendGuiMiShowSuccess function.
                        mBusyWebView.loadUrl("javascript:sendGuiMiShowSuccess()");
                    }
                    break;
                case FILECHOOSER_VIDEO_RECORD:
                    onVideoCatpure(data);
                    break;
                }
            }
        }
    }

    /**
     * 图片上传
     *
     * @param url
     * @param files
     */
    private void uploadImage(final String url, final List<UFile> files) {
        new Thread() {
            @Override
            public void run() {
                final String imageUrl = upload(url, files);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mBusyWebView != null) {
                            mBusyWebView.loadUrl("javascript:uploadSuccess('" + imageUrl + "')");
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 图片上传
     *
     * @param url
     * @param files
     * @return 上传后的图片地址
     */
    private String upload(String url, List<UFile> files) {
        String imageUrl = null;
        String jsonUrl = null;
        try {
            jsonUrl = UploadUtils.uploadFile(url, null, files);
            SuningLog.d(" = UploadPicActivity upload = ", jsonUrl);
        } catch (RuntimeException e) {
            SuningLog.e(TAG, e);
        }

        if (jsonUrl != null) {
            try {
                JSONObject obj = new JSONObject(jsonUrl);
                String errorCode = obj.getString("errorCode");
                if ("1".equalsIgnoreCase(errorCode)) {
                    String errorMessage = obj.getString("errorMessage");
                    errorMessage = TextUtils.isEmpty(errorMessage) ?
                            getString(R.string.bestie_upload_fail) : errorMessage;
                    SuningToaster.showMessage(this, errorMessage);
                } else {
                    imageUrl = obj.getString("url");
                }
            } catch (JSONException e) {
                SuningLog.e(TAG, e);
            }
        } else {
            SuningToaster.showMessage(this, R.string.bestie_upload_fail);
        }
        return imageUrl;
    }

    /**
     * Path of the most recent captured image. It is written in the chooser branch and read in the
     * 241 branch of onActivityResult.
     */
    private String bestieImageOutPath;

    private void toBestieFileChooser(String content, int count, String headUrl, String imageOutPath) {
    }

    /**
     * With isNotClose, the back and close buttons are hidden. Otherwise close logs a click event
     * and calls finishSelf, and back calls onBackBtnClick. Close starts hidden and appears after
     * the first goBack.
     */
    private void initTitle() {
        if (isNotClose()) {
            mWebviewTitleBar.enableShowClose(false);
            mWebviewTitleBar.hideBack();
        } else {
            mWebviewTitleBar.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickEvent("1100101");
                    finishSelf();
                }
            });
            mWebviewTitleBar.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackBtnClick();
                }
            });
        }
        mWebviewTitleBar.hideClose();
        initTitleBarMessage();

        // Before the menu opens, mLoadUrl and mWapTitle are refreshed from the page currently
        // shown and the page is asked for share data. The menu and share fallbacks therefore use
        // the current page, not the first URL.
        mWebviewTitleBar.setMenuListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 埋点
                setClickEvent("1100102");
                mLoadUrl = mBusyWebView.getUrl();
                mWapTitle = mBusyWebView.getTitle();
                obtainShareInfo();
                mMenuManager.showMenu(mWebviewTitleBar.mBtnMenu, mWapTitle, mLoadUrl,
                        isShowDot, isShowNum, numText);
            }
        });
    }

    /**
     * Message type 1 shows a dot, type 2 shows a count, and any other type hides both. Logged-out
     * users see neither. Unlike onMessageUpdate it does not update the menu count, because
     * initTitle calls it before mMenuManager is created.
     */
    private void initTitleBarMessage() {
        MessageEvent msg = getUserService().getLatestMessage();
        if (msg.messageType == 1) {
            if (getUserService().isLogin()) {
                isShowDot = true;
                numText = msg.numText;
                mWebviewTitleBar.setURVisibility(View.VISIBLE);
            } else {
                isShowDot = false;
                mWebviewTitleBar.setURVisibility(View.INVISIBLE);
            }
        } else if (msg.messageType == 2) {
            if (getUserService().isLogin()) {
                numText = msg.numText;
                mWebviewTitleBar.setURNumVisibility(View.VISIBLE, msg.numText);
                isShowNum = true;
            } else {
                mWebviewTitleBar.setURNumVisibility(View.INVISIBLE, "");
                isShowNum = false;
            }
        } else {
            isShowDot = false;
            isShowNum = false;
            mWebviewTitleBar.setURVisibility(View.INVISIBLE);
            mWebviewTitleBar.setURNumVisibility(View.INVISIBLE, "");
        }
    }

    /**
     * Asks the page to run doShareURL. It returns early when the web view is null or destroyed.
     */
    private void obtainShareInfo() {
        if (mBusyWebView == null || mBusyWebView.hasDestroyed()) {
            return;
        }
        mBusyWebView.loadUrl("javascript:doShareURL()");
    }

    /**
     * 返回Web View组件，以方便子类进行调用方法。
     *
     * @return Web View组件
     */
    public BusyWebView getWebView() {
        return mBusyWebView;
    }

    public void autoLogin() {
        super.gotoLogin();
    }

    /**
     * 监听刷新界面事件
     *
     * @param webViewEvent 刷新界面事件
     */
    public void onSuningEvent(WebViewEvent webViewEvent) {
        if (webViewEvent.getEventType() == WebViewEvent.TYPE_REFRESH) {
            refreshView();
        }
    }

    /**
     * 监听点赞事件
     *
     * @param praisedEvent 点赞事件
     */
    public void onSuningEvent(PraisedEvent praisedEvent) {
        String currentContentId = praisedEvent.contentId;
        String currentUserId = praisedEvent.userId;
        int flag = praisedEvent.isPraised ? 1 : 0;
        mBusyWebView.loadUrl("javascript:updateList(" + currentContentId + ","
                + currentUserId + "," + flag + ")");
    }

    /**
     * 监听消息图标切换事件
     *
     * @param msg 消息状态
     */
    @Override
    public void onMessageUpdate(MessageEvent msg) {
        if (msg.messageType == 1) {
            if (getUserService().isLogin()) {
                SuningLog.e("---message---",
                        "WebViewActivity onMessageUpdate showDot login");
                isShowDot = true;
                numText = msg.numText;
                mWebviewTitleBar.setURVisibility(View.VISIBLE);
            } else {
                SuningLog.e("---message---",
                        "WebViewActivity onMessageUpdate showDot not login");
                isShowDot = false;
                mWebviewTitleBar.setURVisibility(View.INVISIBLE);
            }
        } else if (msg.messageType == 2) {
            if (getUserService().isLogin()) {
                SuningLog.e("---message---",
                        "WebViewActivity onMessageUpdate showNum login");
                numText = msg.numText;
                mWebviewTitleBar.setURNumVisibility(View.VISIBLE, msg.numText);
                isShowNum = true;
                mMenuManager.updateMessageNum(true, msg.numText);
            } else {
                SuningLog.e("---message---",
                        "WebViewActivity onMessageUpdate showNum not login");
                mWebviewTitleBar.setURNumVisibility(View.INVISIBLE, "");
                isShowNum = false;
            }
        } else {
            isShowDot = false;
            isShowNum = false;
            mWebviewTitleBar.setURVisibility(View.INVISIBLE);
            mWebviewTitleBar.setURNumVisibility(View.INVISIBLE, "");
        }
    }

    @Override
    public void setLoadingProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    @Override
    public void hideLoadingProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSmarketFlag(boolean smarketFlag) {

    }

    /**
     * 刷新页面
     */
    public void refreshView() {
        mBusyWebView.reload();
    }

    @Override
    public boolean isNotClose() {
        return isNotClose;
    }

    @Override
    public boolean isShortCut() {
        return isShortCut;
    }

    @Override
    public void setIsShotCut(boolean shortCut) {
        this.isShortCut = shortCut;
    }

    /**
     * Parses up to six comma-separated fields. For "1,Sale,,img.png": appType is "1", title is
     * "Sale", context falls back to the default text, and the image is "img.png". The share URL
     * stays the current URL with every "_1." replaced by "_0.". The sixth field "1" makes
     * wxCircleTitle the title alone; otherwise it is "title,context". A null string stores an
     * empty ShareInfo.
     */
    @Override
    public void setShareInfoStr(String shareInfoStr) {

        ShareInfo shareInfo = new ShareInfo();
        String shareUrl = mLoadUrl == null ? "" : mLoadUrl;
        String shareTitle = mWapTitle == null ? "" : mWapTitle;

        if (shareInfoStr != null) {
            shareInfo.shareurl = shareUrl.replace("_1.", "_0.");
            // shareInfoStr格式：appType,shareTitle, shareContent, shareImgUrl,
            // shareUrl, wxCircle
            String[] shareStrings = shareInfoStr.split(",");
            if (shareStrings.length > 0) {
                shareInfo.appType = shareStrings[0];
                SuningLog.d("==webview saveShareInfo== appType", shareInfo.appType);
                if (TextUtils.isEmpty(shareInfo.appType)
                        || "undefined".equalsIgnoreCase(shareInfo.appType)) {
                    shareInfo.appType = "0";
                }
            }
            if (shareStrings.length > 1) {
                shareInfo.title = shareStrings[1];
                SuningLog.d("==webview saveShareInfo== title ", shareInfo.title);
                if (TextUtils.isEmpty(shareInfo.title)
                        || "undefined".equalsIgnoreCase(shareInfo.title)) {
                    shareInfo.title = shareTitle;
                }
            }
            if (shareStrings.length > 2) {
                shareInfo.context = shareStrings[2];
                SuningLog.d("==webview saveShareInfo== context", shareInfo.context);
                if (TextUtils.isEmpty(shareInfo.context)
                        || "undefined".equalsIgnoreCase(shareInfo.context)
                        || "null".equals(shareInfo.context)) {
                    shareInfo.context = getString(R.string.act_webview_shareinfo_default);
                }
            }
            if (shareStrings.length > 3) {
                shareInfo.shareimg = shareStrings[3];
                SuningLog.d("==webview saveShareInfo== shareimg", shareInfo.shareimg);
                if ("undefined".equalsIgnoreCase(shareInfo.shareimg)
                        || "null".equals(shareInfo.shareimg)
                        || TextUtils.isEmpty(shareInfo.shareimg)) {
                    shareInfo.shareimg = "";
                }
            }
            if (shareStrings.length > 4) {
                shareUrl = shareStrings[4];
                SuningLog.d("==webview saveShareInfo== shareurl", shareUrl);
                if (!TextUtils.isEmpty(shareUrl)
                        && !"undefined".equalsIgnoreCase(shareUrl)
                        && !"null".equalsIgnoreCase(shareUrl)) {
                    shareInfo.shareurl = shareUrl;
                }
            }
            boolean isWechatCircle = false;
            if (shareStrings.length > 5) {
                String wxCircle = shareStrings[5];
                SuningLog.d("==webview saveShareInfo== wxCircle", wxCircle);
                if (!TextUtils.isEmpty(wxCircle)) {
                    isWechatCircle = "1".equals(wxCircle);
                }
            }
            // split drops trailing empty fields, so "1,Sale,," has only two parts. This check
            // still gives context its default text.
            if (TextUtils.isEmpty(shareInfo.context)) {
                shareInfo.context = getString(R.string.act_webview_shareinfo_default);
            }

            if (isWechatCircle) {
                shareInfo.wxCircleTitle = shareInfo.title;
            } else {
                shareInfo.wxCircleTitle = shareInfo.title + "," + shareInfo.context;
            }
        }
        mShareInfo = shareInfo;
        mMenuManager.setShareInfo(shareInfo);
    }

    @Override
    public String getPageTitle() {
        return mBusyWebView != null ? mBusyWebView.getPageTitle() : "";
    }

    @Override
    public void callCustomBlock(String protocolStr) {
        SuningLog.e("WebViewActivity", "into callCustomBlock\nprotocolStr = " + protocolStr);
    }

    /**
     * Only the flag "1" shows the cart button and wires its route. Any other value hides it.
     */
    public void showRightCartBtn(String showBtnFlag) {
        if (!TextUtils.isEmpty(showBtnFlag) && "1".equals(showBtnFlag)) {
            mWebviewTitleBar.showShopCartBtn();
            mWebviewTitleBar.setShopCartListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterModule.pageRouter(WebViewActivity.this, 0, 271001, new Bundle());
                }
            });
        } else {
            mWebviewTitleBar.hideShopCartBtn();
        }

    }

    /**
     * Share data is requested as soon as the button is shown, so mShareInfo can be filled before
     * the user taps.
     */
    public void showRightShareBtn(String showBtnFlag) {
        if (!TextUtils.isEmpty(showBtnFlag) && "1".equals(showBtnFlag)) {
            // 显示分享按钮
            obtainShareInfo();
            mWebviewTitleBar.showShareBtn();
            mWebviewTitleBar.setShareListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toShare();
                }
            });
        } else {
            mWebviewTitleBar.hideShareBtn();
        }
    }

    /**
     * Returns without effect while no share data has arrived. Otherwise it passes title, context,
     * "title,context", wxCircleTitle, URL and image, followed by fixed extra arguments.
     */
    private void toShare() {
        if (mShareInfo == null) {
            return;
        }
        PageNavigator pageNavigator = new PageNavigator(this);
        pageNavigator.share(mShareInfo.title, mShareInfo.context, mShareInfo.title + ","
                + mShareInfo.context, mShareInfo.wxCircleTitle, mShareInfo.shareurl, mShareInfo.shareimg, "", -1, "", "",
                1000, "", -1);
    }

    private void showErrorVisibility(int visibility) {
    }

    /**
     * Chooser request codes. onActivityResult handles these four and 241 itself, and passes every
     * other code to the web view.
     */
    public static final int FILECHOOSER_RESULTCODE = 1014;
    public static final int FILECHOOSER_CAMEAR = 1015;
    public static final int FILECHOOSER_NATIVE = 1016;
    public static final int FILECHOOSER_VIDEO_RECORD = 1017;
    /**
     * When set, mSelectPicture also receives picture-chooser results, together with a fixed output
     * path.
     */
    public SelectPicture mSelectPicture;
    /**
     * When non-empty, images from the 241 result are uploaded here. The returned URL is then
     * passed to the page through uploadSuccess.
     */
    public String mImageServiceUrl;
    public String bestieContent;
    public int bestieCount;
    public String bestieHeadUrl;

    /**
     * Layer page name reported for failed loads. It has the same dash and slash shape as normal
     * statistics data, with zeros in each position.
     */
    private static final String ERROR_WEB_PAGE_NAEM = "0-0-0/0-0-0-0-0";

    /**
     * A null intent means the camera wrote to a file. The path is a fixed folder under external
     * storage plus the web view's file name, and it is used only if the file exists. A non-null
     * result is delivered and the callback destroyed. Otherwise the callback is cleared so the
     * next chooser request still gets one.
     */
    @TargetApi(21)
    private void dealActivityResultHigh(ValueCallback<Uri[]> filePathCallback, Intent data){
        try {
            Uri[] uris = null;
            if (data == null) {
                String rootURL = Environment.getExternalStorageDirectory() + File.separator + "Suning" + File.separator;
                String path = rootURL + mBusyWebView.getFileName();
                File file = new File(path);
                if (file.exists()) {
                    Uri uri = getRealURI(file);
                    uris = new Uri[]{uri} ;
                }
            } else {
                final Uri uri = data.getData();
                if (uri != null) {
                     uris = new Uri[]{uri} ;
                }
            }

            if (uris != null) {
                filePathCallback.onReceiveValue(uris);
                destoryValueCallBack();
            } else {
                //空值 保证下次有回调
                clearValueCallBack();
            }
        }catch (Exception e){
            SuningLog.e(TAG, "h5 upload image android 5.0 exception");
        }
    }


    /**
     * Single-Uri version. It falls back to the camera file only when the intent itself is null,
     * not when the intent exists but has no data.
     */
    private void dealActivityResult(Intent data) {
        try {
            ValueCallback<Uri> uploadMessage = mBusyWebView.getWebChromeClient().
                    getValueCallback();
            if (uploadMessage != null) {
                Uri uri = (data == null) ? null : data.getData();
                // 无返回数据时从拍照保存的文件获取uri
                if (uri == null && data == null) {
                    String rootURL = Environment.getExternalStorageDirectory() + File.separator + "Suning" + File.separator;
                    String path = rootURL + mBusyWebView.getFileName();
                    File file = new File(path);
                    if (file.exists()) {
                        uri = getRealURI(file);
                    }
                }
                if (uri != null) {
                    uploadMessage.onReceiveValue(uri);
                    destoryValueCallBack();
                } else {
                    //未选择任何资源时主动回传空值以释放uploadMessage
                    clearValueCallBack();
                }
            }
        }catch (Exception e){
            SuningLog.e(TAG, "h5 upload image android 4.0+ exception");
        }
    }

    /**
     * Clear value call back. uploadMessage值为空不再响应上传动作，所以需要能够回传空值
     */
    private void clearValueCallBack() {
        if (mBusyWebView != null && mBusyWebView.getWebChromeClient() != null) {
            mBusyWebView.getWebChromeClient().clearValueCallBack();
        }
    }

    /**
     * Destory value call back. 释放内存
     */
    private void destoryValueCallBack() {
        if (mBusyWebView != null && mBusyWebView.getWebChromeClient() != null) {
            mBusyWebView.getWebChromeClient().destoryValueCallBack();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mBusyWebView != null) {
            mBusyWebView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 将文件转成uri，7.0以上将采用Provider的方式 生成Uri
     * @param file
     * @return
     */
    private Uri getRealURI(File file) {
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, "com.mivaro.mobile.ebuy.fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }


    /**
     * 开启或取消半透明状态栏
     */
    public void enableTranslucentBar(boolean isEnable){
        if (isEnable) {
            setTranslucentBar();
        } else {
            clearTranslucentBar();
        }
    }

    /**
     * 设置半透明状态栏
     */
    public void setTranslucentBar() {
            if ((Build.VERSION.SDK_INT >= 21) && getWindow() != null && !mIsTranslucentBar) {
                mWebviewTitleBar.setVisibility(View.GONE);
                final Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        );
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                mIsTranslucentBar = true;
            }
    }

    /**
     * 取消半透明状态栏
     */
    public void clearTranslucentBar() {
        // Reverses setTranslucentBar: the title bar is shown again, the system UI flags are reset
        // and the status bar is painted black.
        if ((Build.VERSION.SDK_INT >= 21) && getWindow() != null && mIsTranslucentBar) {
            mWebviewTitleBar.setVisibility(View.VISIBLE);
            final Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
            mIsTranslucentBar = false;
        }
    }
    /**
     * Same history handling as the back key. Without history, it routes or finishes through
     * finishWapBtn. When isNotClose is true it still finishes through finishWapBtn, unlike
     * finishSelf.
     */
    private void onBackBtnClick() {
        if (mBusyWebView != null && mBusyWebView.canGoBack()) {
            mBusyWebView.loadUrl("javascript:try{if(closeWap && typeof(closeWap) == 'function'){closeWap()};}catch(e){console.log('exception closeWap');};");
            mBusyWebView.goBack();
            mWebviewTitleBar.showClose();
        } else if (!isNotClose) {
            if (!TextUtils.isEmpty(mBackActivityName)
                    && "com.mivaro.mobile.ebuy.transaction.order.myorder.OrderListNewActivity".equals(
                    mBackActivityName)) {
                WebViewModule.pageRouter(this, 0, 270001, new Bundle());
            } else {
                finishWapBtn();
            }

        } else {
            finishWapBtn();
        }
    }

    private void finishWapBtn() {
        // 来源为3时先路由回首页
        if (mSource == 3) {
            RouterModule.pageRouter(this, 0, 100001, null);
        }
        // finish runs in every case, after the optional route.
        finish();
    }

    /**
     * 拍照录制视频回调方法
     * @param data
     */
    private void onVideoCatpure(Intent data){
        if(mBusyWebView == null || mBusyWebView.hasDestroyed()) {
            return ;
        }
        if (data == null) {
            clearValueCallBack();
            return;
        }
        final Uri uri = data.getData();
        Uri[] uris = new Uri[]{uri};
        ValueCallback<Uri[]> UploadFileHigh = mBusyWebView.getWebChromeClient().
                getValueCallbackHigh();
        if (UploadFileHigh != null) {
            UploadFileHigh.onReceiveValue(uris);
        } else {
            ValueCallback<Uri> uploadMessage = mBusyWebView.getWebChromeClient().
                    getValueCallback();
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uri);
            }
        }
        destoryValueCallBack();
    }
    /**
     * Reports the network state to the page's networkChangeShopNotice.notice: "0" for no network
     * or an unavailable one, "1" for Wi-Fi, and "2" for any other type. Mobile data, for example,
     * calls notice('2').
     */
    private BroadcastReceiver netWorkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                mConnectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = null;
                if (mConnectivityManager != null) {
                    mobNetInfo = mConnectivityManager.getActiveNetworkInfo();
                }
                String status = "0";
                if (mobNetInfo != null && mobNetInfo.isAvailable()) {
                    int netWorkType = mobNetInfo.getType();
                    if (netWorkType == ConnectivityManager.TYPE_WIFI) {
                        status = "1";
                    } else {
                        status = "2";
                    }
                }
                if (mBusyWebView != null) {
                    mBusyWebView.loadUrl(
                            "javascript:window.networkChangeShopNotice.notice('" + status + "')");
                }
            }
        }
    };
}
