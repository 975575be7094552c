/*
 * Hosts one web page in a pull-to-refresh web view, set up from intent extras and driven by
 * callbacks that the web view makes through the plugin interface this activity implements.
 * onCreate and onNewIntent both run parseIntent, then loadData, then loadUrl, so every field that
 * loadData and loadUrl read must be filled from the intent first. initViews has to run before
 * parseIntent because parseIntent may already restyle the title bar. Pages report back through
 * showTitle, setMenuButtonList, setShareInfoStr, callCustomBlock and the progress methods, while
 * file-chooser and camera results return through onActivityResult and are handed to the web chrome
 * client's pending value callbacks. A Handler shows and hides the progress bar, and the static
 * STUDY_MODE flag is shared by all instances and rewritten by each parsed intent.
 */
package com.mivaro.mobile.lsy.base.webview.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.statistics.StatisticsEvent;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StatusBarUtils;
import com.mivaro.mobile.lsy.base.util.WatermarkHelper;
import com.mivaro.mobile.lsy.base.webview.model.ShareInfo;
import com.mivaro.mobile.lsy.base.webview.model.TitleBarConfig;
import com.mivaro.mobile.lsy.base.webview.customview.BusyWebView;
import com.mivaro.mobile.lsy.base.webview.customview.PullToRefreshWebview;
import com.mivaro.mobile.lsy.base.webview.customview.WebViewMenuHelper;
import com.mivaro.mobile.lsy.base.webview.customview.WebViewMenuHelper.MenuItemInfo;
import com.mivaro.mobile.lsy.base.webview.customview.WebviewTitleBar;
import com.mivaro.mobile.lsy.base.webview.feedback.FeedbackNumRequest;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.mobile.ucwv.model.UFile;
import com.mivaro.mobile.ucwv.utils.UploadUtils;
import com.mivaro.mobile.ucwv.utils.Utils;
import com.mivaro.mobile.ucwv.utils.WebViewBitmapUtils;
import com.mivaro.mobile.ucwv.view.SelectPicture;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.WebViewEvent;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebSettings;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends SuningLsyBaseActivity implements View.OnClickListener, SNPluginInterface {
    /**
     * Checked at the top of most methods: when PatchProxy.proxy reports the call as supported, the
     * method returns at once, passing back the proxy's result for non-void methods, and the body
     * below does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 学习模式
     */
    public static boolean STUDY_MODE = false;
    public static String TAG = "WebViewActivity";
    /**
     * Outer pull-to-refresh container around webView; pulling starts disabled in initViews and
     * only a page call to enablePullRefresh turns it on.
     */
    protected PullToRefreshWebview refreshWebView;
    /**
     * 新版统计，传过来的title
     */
    private String statisticsTitle;
    /**
     * The page view taken from refreshWebView in initViews; because this activity is registered as
     * its plugin interface, the interface overrides below receive the page's callbacks.
     */
    protected BusyWebView webView;
    private TextView tvCartNums;
    /**
     * Set through setSmarketFlag and put back to false on every onResume.
     */
    private boolean smarketFlag;
    private String activityName;
    /**
     * Starts as the background extra, but the title-bar menu click overwrites it with the web
     * view's current URL, so setShareInfoStr builds its default link from the page shown at the
     * last menu tap.
     */
    public String pageUrl = "";
    private boolean shortcutFlag = false;
    /**
     * From the exam extra; when true, updateTitleBar hides the title bar whenever the network is
     * reachable.
     */
    private boolean examMode = false;
    public String pageTitle = "";
    /**
     * Request body used by loadUrl only when isPost is true; a missing param extra makes it null,
     * which onCreate and onNewIntent turn into an empty string before loading.
     */
    protected String param = "";
    private String paramFromPage;
    private String webviewSource;
    private String activityNameOnBack;
    private boolean isPost = false;
    private WebviewTitleBar titleBar;
    /**
     * Right-hand menu helper built once in initViews; setMenuButtonList fills its items,
     * setShareInfoStr gives it share data, and the menu click calls prepareShare on it.
     */
    private WebViewMenuHelper rightMenu;

    private ProgressBar progressBar;
    /**
     * Upload settings read by the request-code 241 branch of onActivityResult; an empty uploadUrl
     * sends the photo to emptyUpload instead of uploadFiles.
     */
    public String uploadName;
    public String uploadUrl;
    public String uploadTag;
    public int uploadType;
    private FrameLayout videoContainer;

    private View cartIcon;
    private boolean showRightMenu = false;
    private boolean showRightLogout = false;
    private boolean notClose = false;
    /**
     * When non-null, the 1014/1015 result branch also passes the picked image to it, with
     * pic_6.jpg in the image folder as output path.
     */
    public SelectPicture selectPicture;
    /**
     * Assigned only in the 1014/1015 branch while selectPicture is non-null; the 241 branch does
     * nothing while this is still null.
     */
    private String cameraImagePath;
    private boolean isFeedBack = false;
    private int feedBackCount = 0;
    /**
     * From isNeedClearTop, default true, and handed to setPullEnabled in loadData.
     */
    private boolean needClearTop;

    /**
     * The cart icon is shown only when this equals "1"; parseIntent replaces the default with the
     * isShowCart extra, which is null when absent, and null hides the icon.
     */
    private String showCart = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11474, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.d(TAG, "onCreate"); //$NON-NLS-1$
        super.onCreate(savedInstanceState);
        setSatelliteMenuVisible(false);
        setContentView(R.layout.lsy_base_activity_webview_uc);
        StatusBarUtils.setStatusBar(this, true);
        // Must precede parseIntent: parseIntent may call titleBar.applyLightStyle, and titleBar is
        // only looked up inside initViews.
        initViews();
        parseIntent(getIntent());
        // Runs after parseIntent because the listeners it installs depend on notClose,
        // showRightMenu, isFeedBack and showRightLogout taken from the intent.
        initTitleBarActions();
        loadData();
        // A null param would reach EncodingUtils.getBytes when isPost is set, so it is replaced by
        // an empty string here.
        String loadParam = (param == null ? "" : param);
        loadUrl(isPost, pageUrl, loadParam);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 11475, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.d(TAG, "onNewIntent"); //$NON-NLS-1$
        super.onNewIntent(intent);
        // Re-reads every extra and reloads, but initViews and initTitleBarActions are not
        // repeated, so title-bar listeners chosen for the first intent remain; for example, the
        // suggest listener exists only if the first intent opened a feedback page.
        parseIntent(intent);
        loadData();
        String loadParam = (param == null ? "" : param);
        loadUrl(isPost, pageUrl, loadParam);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Finds the views, wires the cart badge, configures the web view settings and full-screen
        // video, and creates the right-hand menu helper; every later method assumes these fields
        // are set.
        titleBar = (WebviewTitleBar) findViewById(R.id.webview_title_bar);
        videoContainer = (FrameLayout) findViewById(R.id.videoContainer);

        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);

        cartIcon = findViewById(R.id.cart_icon);
        // Hidden until loadData decides from showCart whether to show it.
        cartIcon.setVisibility(View.GONE);

        tvCartNums = (TextView) findViewById(R.id.tv_cart_nums);
        cartIcon.setOnClickListener(this);
        // The badge follows whatever text is written into tvCartNums: its visibility and
        // background are recomputed after each change.
        tvCartNums.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 11526, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Empty text or "0" hides the badge; otherwise the background is picked by length,
                // so "7" gets the one-digit image, "12" the two-digit image and "100" or longer
                // the wide image.
                String sText = s.toString();
                if (!TextUtils.isEmpty(sText) && !"0".equals(sText)) {
                    tvCartNums.setVisibility(View.VISIBLE);
                    int length = sText.length();
                    tvCartNums.setBackgroundResource(length < 2 ? R.mipmap.lsy_base_bg_cart_nums_one : length < 3 ? R.mipmap.lsy_base_bg_cart_nums_two : R.mipmap.lsy_base_bg_cart_nums_more);
                } else {
                    tvCartNums.setVisibility(View.GONE);
                }
            }
        });

        refreshWebView = (PullToRefreshWebview) findViewById(R.id.webview);
        // Pull-to-refresh stays off until a page calls enablePullRefresh(true).
        refreshWebView.setPullRefreshEnabled(false);
        webView = (BusyWebView) refreshWebView.getRefreshableView();
        // Registers this activity so the plugin interface methods implemented below are the ones
        // the web view calls.
        webView.setPluginInterface(this);

        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        // With built-in zoom on and display zoom controls turned off further down, pinch zoom
        // works while the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        /**
         * 设置布局方式 LayoutAlgorithm::NORMAL：正常显示，没有渲染变化；
         * LayoutAlgorithm::SINGLE_COLUMN：把所有内容放到webview等宽的一列中；
         * LayoutAlgorithm::NARROW_COLUMNS：可能的话，使所有列的宽度不超过屏幕宽度
         */
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        // Together with the wide viewport, a page wider than the screen starts zoomed out to fit
        // its width.
        settings.setLoadWithOverviewMode(true);

        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);

        // Geolocation data goes to an app-private directory named geolocation; getDir creates it
        // when it does not exist.
        settings.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());

        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //LOLLIPOP以上，h5页面有http、https混用，webview开启混用模式使http、https页面内容可以正常加载
            settings.setMixedContentMode(0);
        }

        webView.setOnVideoFullScreenListener(new SuningWebView.OnVideoFullScreenListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShowCustomView(View mCustomView, WebChromeClient.CustomViewCallback customViewCallback) {
                if (PatchProxy.proxy(new Object[]{mCustomView, customViewCallback}, this, changeQuickRedirect, false, 11527, new Class[]{View.class, WebChromeClient.CustomViewCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Entering full-screen video forces landscape and moves the player view into
                // videoContainer at full size, replacing anything already there.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                videoContainer.removeAllViews();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                videoContainer.addView(mCustomView, lp);
                videoContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11528, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Leaving full screen always forces portrait instead of restoring the earlier
                // orientation, and empties and hides the container.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.GONE);
            }
        });

        settings.setDisplayZoomControls(false);

        // Created once here; setMenuButtonList later creates a separate helper only to build
        // items, while items and share data always go to this instance.
        rightMenu = new WebViewMenuHelper(this, webView);

        // 加入严格模式控制开关
        if ("1".equals(SwitchManager.getInstance(this).getSwitchValue("wapfinish80", "0"))) {
            // The wapfinish80 switch defaults to "0" when absent, so only an explicit "1" lets the
            // web view treat 80 percent progress as finished.
            webView.setEnableFinishWhen80Percent(true);
        } else {
            webView.setEnableFinishWhen80Percent(false);
        }
        // Logout clicks reach onClick, which recognises the tv_logout id.
        titleBar.setLogoutClickListener(this);
    }

    /**
     * 解析、配置数据
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty URL shows a toast and tries to close; with notClose set finishSelf returns
        // without finishing, and the following loadUrl call also returns on the empty URL, so the
        // screen stays blank.
        if (TextUtils.isEmpty(pageUrl)) {
            displayToast(R.string.request_no_data);
            finishSelf();
            return;
        }
        // Title visibility depends on the URL and on isShowTitle and examMode, which parseIntent
        // has already set.
        updateTitleBar(pageUrl);
        if (!TextUtils.isEmpty(showCart) && "1".equals(showCart)) {
            cartIcon.setVisibility(View.VISIBLE);
        } else {
            cartIcon.setVisibility(View.GONE);
        }
        // The activity name and source are handed to the web view along with the pull setting
        // before loadUrl runs.
        webView.setPageTitle(activityName);
        webView.setPageSource(webviewSource);
        webView.setPullEnabled(needClearTop);
    }

    /**
     * Opens a URL in webView: an empty URL is ignored, some hosts are wrapped in a login redirect,
     * pages needing a login send the user to log in, and the rest load as POST or GET.
     */
    public void loadUrl(boolean isPost, String pageUrl, String param) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPost ? (byte) 1 : (byte) 0), pageUrl, param}, this, changeQuickRedirect, false, 11478, new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(pageUrl)) {
            return;
        }
        // The pageUrl parameter shadows the field, so this rewrite changes only what is loaded.
        // For example, a URL containing manzuo becomes the passport base +
        // ids/trustLogin?sysCode=manzuowap&targetUrl=<encoded
        // original>&mode=restrict&cancelOptimize=true, while the field keeps the original address.
        if (pageUrl.contains("manzuo")) {
            StringBuilder strB = new StringBuilder();
            strB.append(SuningUrl.PASSPORT_SUNING_COM).append("ids/trustLogin?sysCode=").append("manzuowap")
                    .append("&targetUrl=").append(URLEncoder.encode(pageUrl)).append("&mode=restrict&cancelOptimize=true");
            pageUrl = strB.toString();
        }
        SuningLog.e("---webview---", "url = " + pageUrl);
        getUserService();
        SuningLog.e("---webview---", "isLogin = " + AppContext.getInstance().getSession().getUserInfo().isLogin());
        // A URL containing isSNMobileLogin needs a logged-in session; without one gotoLogin is
        // called and nothing is loaded.
        if (pageUrl.contains("isSNMobileLogin") && !AppContext.getInstance().getSession().getUserInfo().isLogin()) {
            gotoLogin();
            return;
        }
        if (isPost) {
            // The POST body is the param string encoded as UTF-8 bytes.
            webView.postUrl(pageUrl, EncodingUtils.getBytes(param, "utf-8"));
        } else {
            webView.loadUrlIns(pageUrl);
        }
    }

    private void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 11479, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null intent leaves every field as set by the previous intent.
        if (intent == null) {
            return;
        }
        activityName = intent.getStringExtra("activityName");
        examMode = intent.getBooleanExtra("exam", false);
        // STUDY_MODE is static, so this write affects all instances, and a missing study extra
        // resets it to false.
        STUDY_MODE = intent.getBooleanExtra("study", false);
        if (STUDY_MODE) {
            // The light style is only ever applied here; a later intent without the study flag
            // does not switch it back.
            titleBar.applyLightStyle();
        }
        // The page address is carried in the background extra.
        pageUrl = intent.getStringExtra("background");

        // Must follow the pageUrl assignment because it reads the URL's query string.
        checkWatermark();

        // 是否快捷方式进入
        shortcutFlag = intent.getBooleanExtra("param_shortcut", false);
        param = intent.getStringExtra("param");
        isShowTitle = intent.getBooleanExtra("isShowTitle", true);
        // Feedback mode is chosen only when the URL contains the H5 base URL followed by
        // feedBack/#/home?; it decides whether showTitle manages the suggest button and whether a
        // count request is sent below.
        if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains(UrlConfig.H5_BASE_URL + "feedBack/#/home?")) {
            isFeedBack = true;
        } else {
            isFeedBack = false;
        }
        paramFromPage = intent.getStringExtra("paramFromPage");
        isPost = intent.getBooleanExtra("isPost", false);
        // Defaults to true when the extra is absent.
        needClearTop = intent.getBooleanExtra("isNeedClearTop", true);
        webviewSource = intent.getStringExtra("webview_source");
        activityNameOnBack = intent.getStringExtra("activity_name_on_back");
        notClose = intent.getBooleanExtra("webview_isnotclose", false);
        showCart = intent.getStringExtra("isShowCart");

        //展示右侧菜单
        showRightMenu = intent.getBooleanExtra("isShowRightMenu", false);
        // 是否显示右侧注销按钮
        showRightLogout = intent.getBooleanExtra("isShowRightLogout", false);
        // A feedback page also fires a count request with appCode JZG_APP; this method neither
        // waits for nor reads its response.
        if (isFeedBack) {
            List<NameValuePair> paramsFeedBackCount = new ArrayList<NameValuePair>();
            paramsFeedBackCount.add(new BasicNameValuePair("appCode", "JZG_APP"));
            FeedbackNumRequest feekBackRequest = new FeedbackNumRequest();
            feekBackRequest.setLoadingType(0);
            feekBackRequest.setRequestBody(paramsFeedBackCount);
            feekBackRequest.execute();
        }
    }

    /**
     * 检查URL中的watermark参数，以决定是否显示非产品环境水印
     */
    private void checkWatermark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The watermark is added only when the watermark query parameter equals "1": ?watermark=1
        // adds it, while ?watermark=true or a missing parameter does not. Nothing here removes a
        // watermark added for an earlier intent.
        if (CollectionUtils.isNotEmpty(pageUrl)) {
            Uri uri = Uri.parse(pageUrl);
            String watermark = uri.getQueryParameter("watermark");
            if ("1".equals(watermark)) {
                WatermarkHelper.addWatermark(this);
            }
        }
    }

    private void updateTitleBar(String pageUrl) {
        if (PatchProxy.proxy(new Object[]{pageUrl}, this, changeQuickRedirect, false, 11481, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bar shows only when isShowTitle is true and the URL contains neither
        // SNMWCshopInfoView nor showNavBar=1; for example, a URL ending in ?showNavBar=1 hides it
        // even when isShowTitle is true.
        if (isShowTitle &&
                (pageUrl == null || !pageUrl.contains("SNMWCshopInfoView")) && (pageUrl == null || !pageUrl.contains("showNavBar=1"))) {
            titleBar.setVisibility(View.VISIBLE);
            // With no activityName the bar keeps its current title until showTitle supplies one.
            if (!TextUtils.isEmpty(activityName)) {
                titleBar.setTitle(activityName);
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // In exam mode the bar is hidden only while the network is reachable; offline it keeps the
        // visibility chosen above.
        if (examMode) {
            boolean netOk = isNetworkAvailable();
            if (netOk) {
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 11482, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Outside study mode the page's title always replaces the bar title; in study mode it is
        // used only when no activityName was given, so the name from the intent wins.
        if (!STUDY_MODE) {
            titleBar.setTitle(title);
        } else {
            if (CollectionUtils.isEmpty(activityName)) {
                titleBar.setTitle(title);
            }
        }
        // Only on feedback pages: the suggest button appears for the feedback title and is hidden
        // for any other page title.
        if (isFeedBack) {
            if ("意见反馈".equals(title)) {
                titleBar.showSuggest(feedBackCount > 0);
            } else {
                titleBar.hideSuggest();
            }
        }
        // These two titles hide the menu; for other titles the menu is shown only when
        // showRightMenu is set and otherwise left as it is.
        if ((CollectionUtils.isNotEmpty((Object) title) && "加盟店申请".equals(title))
                || (CollectionUtils.isNotEmpty((Object) title) && "完善资料".equals(title))) {
            titleBar.hideMenu();
        } else {
            if (showRightMenu) {
                titleBar.showMenu();
            }
        }
        //选择合作方式 展示注销
        if ("选择合作方式".equals(title) || showRightLogout) {
            // The logout button follows the page title on every call, so it is hidden again after
            // leaving that title unless showRightLogout is set.
            titleBar.setLogoutVisible(true);
        } else {
            titleBar.setLogoutVisible(false);
        }
    }

    @Override
    public void enableTitleShow(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11483, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (show) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void enablePullRefresh(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11484, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Lets the page turn pull-to-refresh on or off, overriding the false set in initViews.
        refreshWebView.setPullRefreshEnabled(enable);
    }

    @Override
    public void showTitleFromJsonStr(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 11485, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The page describes the bar as JSON, which TitleBarConfig parses before it is applied.
        TitleBarConfig config = new TitleBarConfig(object);
        titleBar.setTitleBarConfig(config);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (webView != null) {
            // Null-checked because onResume can run before webView has been assigned.
            webView.onResume();
        }
        if (smarketFlag) {
            smarketFlag = false;
        }
    }

    @Override
    public void setSATitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 11487, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // When a title was already stored, page statistics for it are closed and reopened; both
        // calls run before the new title is stored. For example, the first call with "A" only
        // stores "A", and a later call with "B" pauses and resumes statistics and then stores "B".
        if (!TextUtils.isEmpty(statisticsTitle)) {
            //结束上一基础页的统计
            pagerStatisticsOnPause();
            // 开始新的基础页统计
            pagerStatisticsOnResume();
        }

        // 新title设置
        if (!TextUtils.isEmpty(title)) {
            // An empty title keeps the previous one.
            statisticsTitle = title;
        }
    }

    @Override
    public String getStatisticsTitle() {
        return statisticsTitle;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detaches the web view from its parent and destroys it before super.onDestroy; any
        // exception, including a missing parent, is only logged, so the title bar cleanup and the
        // super call still run.
        if (null != webView) {
            try {
                webView.handleDestroy();
                ((ViewGroup) (webView.getParent())).removeAllViews();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                SuningLog.e(TAG, e);
            }
        }

        if (null != titleBar) {
            titleBar.clearTitleImage();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 11490, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A repeat count of 0 limits this to the first key-down, so holding back does not step
        // through several pages.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return onBackKeyPressed();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11491, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // runOnUiThread runs the action at once on the main thread, as for key events, and posts
        // it when called from another thread.
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11529, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Goes one step back in web history and shows the close button; with no history
                // left, finishSelf closes the page unless notClose is set.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    titleBar.showClose();
                } else {
                    finishSelf();
                }
            }
        });
        // Always reports the key as consumed, even when the page stays open because of notClose.
        return true;
    }

    @Override
    public void finishSelf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // notClose blocks every close routed through here: back with no history, the close button
        // and the empty-URL path in loadData.
        if (notClose) {
            return;
        }
        if (!TextUtils.isEmpty(activityNameOnBack)) {
        }
        finishWebView2();
    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11493, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Page-initiated back follows the same path as the hardware back key.
        return onBackKeyPressed();
    }

    @Override
    public void setMenuButtonList(JSONArray btns) {
        if (PatchProxy.proxy(new Object[]{btns}, this, changeQuickRedirect, false, 11494, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list clears the right-hand menu.
        if (btns == null) {
            rightMenu.setMenuItems((List<MenuItemInfo>) null);
            return;
        }

        try {
            int len = btns.length();
            // This helper only serves as the outer instance needed to create MenuItemInfo objects;
            // the finished list goes to rightMenu.
            WebViewMenuHelper helper = new WebViewMenuHelper(this, webView);
            List<MenuItemInfo> menus = new ArrayList<MenuItemInfo>();
            for (int i = 0; i < len; i++) {
                JSONObject obj = (JSONObject) btns.get(i);
                MenuItemInfo info = helper.new MenuItemInfo(obj);
                menus.add(info);
            }
            // Items are applied only after all of them parse, so a JSONException leaves the
            // previous menu unchanged.
            rightMenu.setMenuItems(menus);
        } catch (JSONException e) {
            SuningLog.e("showRightButtons", e);
        }
    }

    /**
     * 根据返回值结果判断
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 11495, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // These five request codes are handled here; any other result is passed to
        // webView.onActivityResult.
        if (requestCode == 1014 ||
                requestCode == 1015 ||
                requestCode == 241 ||
                requestCode == 1016 ||
                requestCode == 1017) {
            // A cancelled or failed result clears the chrome client's pending callbacks instead of
            // delivering a value.
            if (resultCode != Activity.RESULT_OK) {
                clearValueCallback();
                return;
            }

            switch (requestCode) {
                case 1014:
                case 1015: {
                    if (webView != null) {
                        ValueCallback<Uri[]> uploadUrisHigh = webView
                                .getWebChromeClient().getValueCallbackHigh();
                        // The Uri-array callback is used when present; otherwise
                        // handleUploadResult delivers through the single-Uri callback.
                        if (uploadUrisHigh != null) {
                            handleLollipopUploadResult(uploadUrisHigh, data);
                        } else {
                            handleUploadResult(data);
                        }
                        // After the web callback is answered, selectPicture also receives the
                        // result, with its output path set to pic_6.jpg in the image folder and
                        // remembered in cameraImagePath.
                        if (null != selectPicture) {
                            File f = Utils.getImageFilePath(this);
                            File destFile = new File(f, "pic_6.jpg");
                            cameraImagePath = destFile.getPath();
                            selectPicture.setFileOutPath(cameraImagePath);
                            selectPicture.handlePicResult(resultCode, data);
                        }
                    }
                }
                break;

                case 1017: {
                    // handleCameraResult delivers the returned Uri to whichever callback is
                    // pending.
                    handleCameraResult(data);
                }
                break;
                case 1016: {
                    if (webView != null) {
                        // Only tells the page through sendGuiMiShowSuccess; no data from the
                        // result is used.
                        webView.loadUrl("javascript:sendGuiMiShowSuccess()");
                    }
                }
                break;
                //单张上传老接口
                case 241:

                    // Reads the path stored by the 1014/1015 branch; with an upload URL the image
                    // is sent to the server, otherwise emptyUpload gets the stored upload fields.
                    if (cameraImagePath != null) {
                        if (TextUtils.isEmpty(uploadUrl)) {
                            emptyUpload(uploadName, uploadType, uploadTag, cameraImagePath);
                        } else {
                            UFile uploadFile = new UFile();
                            uploadFile.setFormName("images");
                            Bitmap uploadBMP = WebViewBitmapUtils.getBitmapFromSd(cameraImagePath);
                            if (uploadBMP != null) {
                                // The file name is the bitmap's hash code plus .jpg; if the bitmap
                                // cannot be read, the file carries only its form name images.
                                uploadFile.setFileName(uploadBMP.hashCode() + ".jpg");
                                uploadFile.setData(Utils.bitmap2byteArr(uploadBMP));
                            }

                            List<UFile> listFile = new ArrayList<UFile>();
                            listFile.add(uploadFile);
                            uploadFiles(uploadUrl, listFile);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (webView != null) {
                webView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 图片上传服务器
     *
     * @param picUrl     上传服务器地址
     * @param listUFiles 文件列表 上传图片列表
     */
    private void uploadFiles(final String picUrl, final List<UFile> listUFiles) {
        if (PatchProxy.proxy(new Object[]{picUrl, listUFiles}, this, changeQuickRedirect, false, 11496, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The upload runs on a new thread so the network call stays off the main thread; the
        // answer is posted back with runOnUiThread because the web view is used from the main
        // thread.
        new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11530, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                final String result = uploadFileToServer(picUrl, listUFiles);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the upload failed, result is null and the concatenation passes the
                        // text null to uploadSuccess.
                        webView.loadUrl("javascript:uploadSuccess('" + result + "')");
                    }
                });
            }
        }.start();
    }

    /**
     * 图片上传
     *
     * @param uploadUrl
     * @param listUFiles
     */
    private String uploadFileToServer(String uploadUrl, List<UFile> listUFiles) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadUrl, listUFiles}, this, changeQuickRedirect, false, 11497, new Class[]{String.class, List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String json = null;
        String result = null;
        try {
            // Only RuntimeException is caught; json then stays null and the failure toast below is
            // shown.
            json = UploadUtils.uploadFile(uploadUrl, null, listUFiles);
            SuningLog.d(" = UploadPicActivity upload = ", json);
        } catch (RuntimeException e) {
            SuningLog.e(TAG, e);
        }
        if (json != null) {
            JSONObject object;
            try {
                object = new JSONObject(json);
                // An errorCode equal to "1", ignoring case, is a failure and any other value
                // returns the url field. For example, {"errorCode":"0","url":"u"} returns u, while
                // {"errorCode":"1","errorMessage":""} shows the default upload-failure text. A
                // missing key raises JSONException, which is logged and gives null with no toast.
                if (!"1".equalsIgnoreCase(object.getString("errorCode"))) {
                    result = object.getString("url");
                } else {
                    final String errorMessage = object.getString("errorMessage");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SuningToast.showMessage(WebViewActivity.this,
                                    TextUtils.isEmpty(errorMessage) ? getString(R.string.bestie_upload_fail) : errorMessage);
                        }
                    });
                }
            } catch (JSONException e) {
                SuningLog.e(TAG, e);
            }

        } else {
            // No response at all also ends in the failure toast, posted to the main thread because
            // this method runs on the upload thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SuningToast.showMessage(WebViewActivity.this, R.string.bestie_upload_fail);
                }
            });
        }
        return result;
    }

    private void emptyUpload(String name, int type, String tag, String path) {
    }

    /**
     * 初始化标题栏事件
     */
    private void initTitleBarActions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11498, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the page may not be closed, the close button is disabled and back hidden, and
        // neither listener is installed.
        if (isNotClose()) {
            titleBar.setCloseEnabled(Boolean.valueOf(false));
            titleBar.hideBack();
        } else {
            titleBar.setCloseClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11531, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The close button goes through finishSelf, so the notClose check and the
                    // entry-page routing in finishWebView2 apply.
                    finishSelf();
                }
            });

            titleBar.setBackClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11532, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The back button behaves like the hardware back key.
                    onBackKeyPressed();
                }
            });
        }

        // The menu is first shown so its listener can be attached; the showRightMenu check below
        // then decides its final visibility.
        titleBar.showMenu();
        titleBar.setMenuClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11533, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The field values are refreshed from the page shown right now, so share data and
                // the default link come from the current page instead of the one first opened.
                pageUrl = webView.getUrl();
                pageTitle = webView.getTitle();
                // Asks the page to run doShareURL before prepareShare is given the current title
                // and URL.
                shareUrl();
                rightMenu.prepareShare(titleBar.menuButton, pageTitle, pageUrl);
            }
        });
        if (showRightMenu) {
            titleBar.showMenu();
        } else {
            titleBar.hideMenu();
        }
        if (isFeedBack) {
            titleBar.setSuggestClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11534, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The list URL is the H5 base + feedBack/#/myFeedback?storeCode=<first store
                    // code>&storeType=<session store type>, loaded in the same web view.
                    StringBuilder sbfeedbackUrl = new StringBuilder(UrlConfig.H5_BASE_URL + "feedBack/#/myFeedback?");
                    sbfeedbackUrl.append("storeCode=").append(getStoreCode2()).append("&").
                            append("storeType=").append(AppContext.getInstance().getSession().getStoreType());
                    WebViewActivity.this.webView.loadUrl(sbfeedbackUrl.toString());
                }
            });

        }
        if (showRightLogout) {
            titleBar.setLogoutVisible(true);
        } else {
            titleBar.setLogoutVisible(false);
        }
    }

    public String getStoreCode2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11499, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns the first store's code, or "" when the list is empty or its first entry is null.
        String code = "";
        ArrayList<StoreInfo> storesCodeV2 = AppContext.getInstance().getSession().getStoreInfoList();
        if (CollectionUtils.isNotEmpty(storesCodeV2) && storesCodeV2.get(0) != null) {
            code = storesCodeV2.get(0).getStoreCode();
        }
        return code;
    }

    private void shareUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs doShareURL in the page.
        webView.loadUrl("javascript:doShareURL()");
    }

    @Override
    public void setSmarketFlag(boolean smarketFlag) {
        this.smarketFlag = smarketFlag;
    }

    /**
     * Webview刷新
     *
     * @param webViewEvent
     */
    public void onSuningEvent(WebViewEvent webViewEvent) {
        if (PatchProxy.proxy(new Object[]{webViewEvent}, this, changeQuickRedirect, false, 11501, new Class[]{WebViewEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only refresh events reload the page; any other event type is ignored.
        if (webViewEvent.getEventType() == WebViewEvent.TYPE_REFRESH) {
            reloadWebView();
        }
    }

    @Override
    public void setLoadingProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 11502, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The bar is hidden once progress reaches 80; for example, 85 sets the bar and then sends
        // message 2, which hides it, while 60 only moves the bar.
        progressBar.setProgress(progress);
        if (progress >= 80) {
            progressHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void hideLoadingProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Message 2 hides the bar and message 3 shows it; both go through progressHandler.
        progressHandler.sendEmptyMessage(2);
    }

    @Override
    public void showLoadingProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        progressHandler.sendEmptyMessage(3);
    }

    public void reloadWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webView.reload();
    }

    @Override
    public boolean isNotClose() {
        return notClose;
    }

    @Override
    public boolean isShortCut() {
        return shortcutFlag;
    }

    @Override
    public void setIsShotCut(boolean isShotCut) {
        this.shortcutFlag = isShotCut;
    }

    /*
     * 保存分享信息
     * 格式为 appType,title,context,shareimg
     */
    @Override
    public void setShareInfoStr(String shareinfo) {
        if (PatchProxy.proxy(new Object[]{shareinfo}, this, changeQuickRedirect, false, 11506, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The share string is split on commas into appType, title, content and image URL, with
        // defaults for missing or "undefined" parts. A null string still passes an empty ShareInfo
        // to rightMenu.
        ShareInfo shareInfo = new ShareInfo();
        String defaultUrl = pageUrl == null ? "" : pageUrl;
        String defaultTitle = pageTitle == null ? "" : pageTitle;
        String defaultShareImg = "";
        if (shareinfo != null) {
            // The link is the current page URL with the first-level "_1." replaced by "_0."
            // throughout, so a/b_1.html becomes a/b_0.html.
            shareInfo.url = defaultUrl.replace("_1.", "_0.");
            // String.split drops trailing empty strings, so "1,Title,," yields only two parts:
            // appType is "1", title is "Title", and content and imageUrl are never set.
            String[] shareinfos = shareinfo.split(",");
            if (shareinfos.length > 0) {
                shareInfo.appType = shareinfos[0];
                SuningLog.d("==webview saveShareInfo== appType", shareInfo.appType);
                if (TextUtils.isEmpty(shareInfo.appType) || "undefined".equalsIgnoreCase(shareInfo.appType)) {
                    // An empty or "undefined" appType becomes "0".
                    shareInfo.appType = "0";
                }
            }
            if (shareinfos.length > 1) {
                shareInfo.title = shareinfos[1];
                SuningLog.d("==webview saveShareInfo== title ", shareInfo.title);
                if (TextUtils.isEmpty(shareInfo.title) || "undefined".equalsIgnoreCase(shareInfo.title)) {
                    // An empty or "undefined" title falls back to the page title stored by the
                    // last menu click.
                    shareInfo.title = defaultTitle;
                }
            }
            if (shareinfos.length > 2) {
                shareInfo.content = shareinfos[2];
                SuningLog.d("==webview saveShareInfo== context", shareInfo.content);
                if (TextUtils.isEmpty(shareInfo.content) || "undefined".equalsIgnoreCase(shareInfo.content)) {
                    shareInfo.content = getString(R.string.act_webview_shareinfo_default);
                }
            }
            if (shareinfos.length > 3) {
                shareInfo.imageUrl = shareinfos[3];
                SuningLog.d("==webview saveShareInfo== shareimg", shareInfo.imageUrl);
                // The image URL also treats the literal text null as missing and falls back to an
                // empty string.
                if ("undefined".equalsIgnoreCase(shareInfo.imageUrl) || "null".equals(shareInfo.imageUrl) || TextUtils.isEmpty(shareInfo.imageUrl)) {
                    shareInfo.imageUrl = defaultShareImg;
                }
            }
        }
        rightMenu.setShareInfo(shareInfo);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11507, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.cart_icon) {
            // The cart icon opens router page 1006 with no bundle.
            AppContext.getInstance().getPageRouter().dispatch(this, "1006", null);
        } else if (viewId == R.id.tv_logout) {
            logout2();
        }
    }

    @Override
    public String getPageTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11508, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Reads the title from the web view rather than the pageTitle field.
        return webView.getPageTitle();
    }

    @Override
    public void callCustomBlock(String protocolStr) {
        if (PatchProxy.proxy(new Object[]{protocolStr}, this, changeQuickRedirect, false, 11509, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.e("WebViewActivity", "into callCustomBlock\nprotocolStr = " + protocolStr);
        // Recognised protocol strings are matched ignoring case: PP:close closes the page, PP:home
        // opens router page 1008 and then closes; anything else only logs.
        if ("PP:close".equalsIgnoreCase(protocolStr)) {
            finishWebView2();
        } else if ("PP:home".equalsIgnoreCase(protocolStr)) {
            Bundle cloudBundle = new Bundle();
            AppContext.getInstance().getPageRouter().dispatch(this, "1008", cloudBundle);
            finishWebView2();
        }
    }

    private void logout2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getUserService().logout(new UserService.LogoutCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLogoutResult(boolean isSuccess) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11522, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The loading view is hidden on both outcomes.
                hideLoadingView();
                if (isSuccess) {
                    // On success the login state is cleared in both user services, a user event is
                    // posted, router page 1055 is opened, and the activity finishes directly,
                    // bypassing the notClose check.
                    getUserService().setLoginState(false);
                    StatisticsHelper.clickEventByName(StatisticsEvent.LOGOUT);
                    getPSCUserService().clearUserInfo();
                    getPSCUserService().setLoginState(false);
                    EventBusProvider.postEvent(new SrcUserEvent(1));
                    Bundle cloudBundle = new Bundle();
                    AppContext.getInstance().getPageRouter().dispatch(WebViewActivity.this, "1055", cloudBundle);
                    finish();
                } else {
                    displayToast(getString(R.string.lsy_base_cancel_error));
                }
            }
        });
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return false;
    }

    /**
     * 清除valueCallback值
     */
    private void clearValueCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Used when no value will be delivered; destroyValueCallback is used after a value has
        // been delivered.
        if (webView != null && webView.getWebChromeClient() != null) {
            webView.getWebChromeClient().clearValueCallBack();
        }
    }

    /**
     * 处理5.0+图片上传回调
     *
     * @param uploadUrisHigh
     * @param data
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleLollipopUploadResult(ValueCallback<Uri[]> uploadUrisHigh, Intent data) {
        if (PatchProxy.proxy(new Object[]{uploadUrisHigh, data}, this, changeQuickRedirect, false, 11512, new Class[]{ValueCallback.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Uri[] results = null;
        try {
            // A null intent means nothing was picked, so the camera file, named by the web view's
            // current file name inside a fixed external-storage folder, is used if it exists.
            if (data == null) {
                // If there is not data, then we may have taken a photo
                String mobilePhoneFolder = Environment.getExternalStorageDirectory() +
                        File.separator + "Suning" + File.separator;
                String mCameraFilePath = mobilePhoneFolder + webView.getCurrentFileName();
                File cameraFile = new File(mCameraFilePath);

                if (cameraFile.exists()) {
                    results = new Uri[]{fileToUri(cameraFile)};
                }

            } else {
                Uri fileData = data.getData();
                if (fileData != null) {
                    results = new Uri[]{fileData};
                }
            }
            // A found Uri is delivered and the callback destroyed; with none found the pending
            // callbacks are cleared.
            if (results != null) {
                uploadUrisHigh.onReceiveValue(results);
                destroyValueCallback();
            } else {
                clearValueCallback();
            }
        } catch (Exception e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "h5 upload image android 5.0 exception");//$NON-NLS-1$
            }
        }
    }

    private void handleUploadResult(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11513, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            ValueCallback<Uri> uploadUri = webView.getWebChromeClient().getValueCallback();
            if (uploadUri != null) {
                // The camera-file fallback under camera_photos runs only when the intent itself is
                // null; a non-null intent without a Uri goes straight to clearValueCallback.
                Uri result = data == null ? null
                        : data.getData();
                if (result == null && data == null) {
                    // If there is not data, then we may have taken a photo
                    String mobilePhoneFolder = Environment.getExternalStorageDirectory()
                            + File.separator + "camera_photos" + File.separator;
                    String mCameraFilePath = mobilePhoneFolder + webView.getCurrentFileName();
                    File cameraFile = new File(mCameraFilePath);
                    if (cameraFile.exists()) {
                        result = fileToUri(cameraFile);
                    }
                }
                if (result != null) {
                    uploadUri.onReceiveValue(result);
                    destroyValueCallback();
                } else {
                    clearValueCallback();
                }
            }
        } catch (Exception e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "h5 upload image android 4.0+ exception");//$NON-NLS-1$
            }
        }
    }

    private Uri fileToUri(File cameraFile) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cameraFile}, this, changeQuickRedirect, false, 11514, new Class[]{File.class}, Uri.class);
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, "com.mivaro.mobile.psc.fileprovider", cameraFile) : Uri.fromFile(cameraFile);
    }

    /**
     * 在onActivityResult最后销毁valueCallback
     */
    private void destroyValueCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (webView != null && webView.getWebChromeClient() != null) {
            webView.getWebChromeClient().destoryValueCallBack();
        }
    }

    /**
     * 处理相机拍照返回的URL
     *
     * @param data
     */
    private void handleCameraResult(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11516, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips any work once the web view is gone or destroyed.
        if (null == webView || webView.hasDestroyed()) {
            return;
        }

        if (data == null) {
            clearValueCallback();
            return;
        }
        Uri uri = data.getData();
        // The Uri may be null even when data is not, and it is delivered as it stands.
        Uri[] result = new Uri[]{uri};

        ValueCallback<Uri[]> uploadMsgHigh = webView.getWebChromeClient().getValueCallbackHigh();
        // The array callback takes priority; the single-Uri callback is used only when the array
        // one is absent.
        if (uploadMsgHigh != null) {
            uploadMsgHigh.onReceiveValue(result);
        } else {
            ValueCallback<Uri> uploadMsg = webView.getWebChromeClient().getValueCallback();
            if (uploadMsg != null) {
                uploadMsg.onReceiveValue(uri);
            }
        }

        // Callbacks are destroyed afterwards even when neither callback was pending.
        destroyValueCallback();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 11517, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // For request codes 33, 32 and 34, an empty result array or a denied first permission
        // shows a dialog with the matching message, whose button opens the settings screen. An
        // empty array can occur when the request is interrupted.
        if (33 == requestCode) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                displayDialog(null, getString(R.string.lsy_base_allow_call_phone_permission), null, null, getString(R.string.lsy_base_message_notify_dialog_right), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11523, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        openAppSettings(WebViewActivity.this);
                    }
                });
            }
        } else if (32 == requestCode) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                displayDialog(null, getString(R.string.lsy_base_allow_write_external_storage), null, null, getString(R.string.lsy_base_message_notify_dialog_right), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11524, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        openAppSettings(WebViewActivity.this);
                    }
                });
            }
        } else if (34 == requestCode) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                displayDialog(null, getString(R.string.lsy_base_allow_camera), null, null, getString(R.string.lsy_base_message_notify_dialog_right), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11525, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        openAppSettings(WebViewActivity.this);
                    }
                });
            }
        }
    }

    /**
     * 关闭当前页面
     */
    private void finishWebView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.d("WebViewActivity", "finishWebView(WebViewActivity.java:1040)" + paramFromPage);
        // When opened with paramFromPage from_page_ruzhu, closing also posts a user event and
        // opens router page 1020 before finishing.
        if ("from_page_ruzhu".equals(paramFromPage)) {
            EventBusProvider.postEvent(new SrcUserEvent(1));
            Bundle cloudBundle = new Bundle();
            AppContext.getInstance().getPageRouter().dispatch(WebViewActivity.this, "1020", cloudBundle);
        }
        finish();
    }

    public void openAppSettings(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 11519, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent i = new Intent();
        // ACTION_APPLICATION_SETTINGS opens the general application settings list, not this app's
        // own details page.
        i.setAction(Settings.ACTION_APPLICATION_SETTINGS);
        // NEW_TASK lets the call work when ctx is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    /**
     * Declared here but initialised at construction, so parseIntent sees true until the
     * isShowTitle extra overrides it.
     */
    private boolean isShowTitle = true;
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there and may touch progressBar.
     */
    private Handler progressHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void dispatchMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 11521, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // The default dispatch runs first; the message code then decides visibility: 2 hides
            // the bar, 3 shows it, and other codes are ignored.
            super.dispatchMessage(msg);
            if (msg.what == 2) {
                progressBar.setVisibility(View.GONE);
            } else if (msg.what == 3) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

    };
}
