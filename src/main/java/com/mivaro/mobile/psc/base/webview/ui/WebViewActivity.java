/*
 * Shows a web page in an embedded browser view and implements that view's plugin interface, so the
 * page can drive the title bar, progress bar, share menu, pull-to-refresh and closing of the
 * screen. onCreate builds the views, copies the launch Intent into fields, configures the title
 * bar and then loads the URL; onNewIntent repeats the parse-and-load steps on the same instance.
 * Picker and camera results arrive in onActivityResult and are handed to the page's pending file
 * callbacks, or uploaded on a background thread. Long-pressing an image offers to download it off
 * the main thread and save it to external storage.
 */
package com.mivaro.mobile.psc.base.webview.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.StatusBarUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.base.util.WatermarkHelper;
import com.mivaro.mobile.psc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.webview.customview.BusyWebView;
import com.mivaro.mobile.psc.base.webview.customview.WebViewShareMenu;
import com.mivaro.mobile.psc.base.webview.customview.WebviewTitleBar;
import com.mivaro.mobile.psc.base.webview.model.ShareInfo;
import com.mivaro.mobile.psc.base.webview.model.TitleInfo;
import com.mivaro.mobile.psc.common.custom.view.ptr.extras.PullToRefreshWebview;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.model.UFile;
import com.mivaro.mobile.ucwv.utils.UploadUtils;
import com.mivaro.mobile.ucwv.utils.Utils;
import com.mivaro.mobile.ucwv.utils.WebViewBitmapUtils;
import com.mivaro.mobile.ucwv.view.SelectPicture;
import com.mivaro.mobile.lsy.base.event.FeedbackEvent;
import com.mivaro.mobile.user.homepage.request.FeedbackNumRequest;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.WebViewEvent;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends SuningLsyBaseActivity implements View.OnClickListener, SNPluginInterface {
    public static String logTag = WebViewActivity.class.getSimpleName();

    /**
     * Current page address, read from the "background" extra; the menu click handler overwrites it
     * with the view's live URL, and setShareInfoStr builds the share link from it.
     */
    public String url = "";// 地址
    private boolean smarketFlag;
    private boolean isShortcut = false;
    public String pageTitle = "";
    /**
     * POST body used by loadPage when isPost is set; it may be null after parseIntent, so each
     * caller passes "" instead.
     */
    protected String extraParam = "";
    private boolean isTitleShown = true;
    private boolean isPost = false;
    private boolean needClearTop;
    private String pageSource;
    private String fromPage;
    private String activityName;
    private String backActivityName;
    /**
     * When true, finishSelf does nothing and setupTitleBar disables close and hides back, so the
     * page cannot be left through those paths.
     */
    private boolean notClose = false;
    private boolean showRightMenu = false;
    private boolean showRightLogout = false;
    /**
     * Raw "isShowCart" extra; loadPageContent shows the cart icon only when it equals exactly "1",
     * and a missing extra (null) hides it.
     */
    private String showCart = "0";
    /**
     * Set by parseIntent from a substring match on the URL; gates the feedback-count request, the
     * suggest listener and the suggest badge updates.
     */
    private boolean isFeedbackPage = false;
    private PullToRefreshWebview refreshWebView;
    protected BusyWebView webView;// 浏览器
    private ProgressBar progressBar;
    private WebviewTitleBar titleBar;
    private String saTitle;
    private View cartIcon;
    private TextView cartNumsText;

    /**
     * Last count taken from a FeedbackEvent; showTitle and the event handler show the suggest
     * badge only when it is above zero.
     */
    private int feedbackCount = 0;

    private WebViewShareMenu menuHelper;
    /**
     * Address of the long-pressed image, written on the UI thread when the dialog is confirmed and
     * read by saveBitmap on the download thread to name the saved file.
     */
    private String imageUrl;

    public SelectPicture selectPicture;
    /**
     * Output path handed to selectPicture in the 1014/1015 branch; the 241 branch reads it back,
     * and nothing is uploaded while it is null.
     */
    private String picturePath;
    public String uploadKey;
    /**
     * In the 241 branch an empty value routes to uploadPlaceholder, otherwise the picture at
     * picturePath is posted to this address.
     */
    public String uploadUrl;
    public String uploadName;
    public int uploadIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SuningLog.d(logTag, "onCreate");
        super.onCreate(savedInstanceState);
        setSatelliteMenuVisible(false);
        setContentView(R.layout.activity_webview_uc);
        StatusBarUtils.setStatusBarMode(this, true);
        initViews();
        parseIntent(getIntent());
        setupTitleBar();
        loadPageContent();
        loadPage(isPost, url, extraParam == null ? "" : extraParam);
    }

    @Override
    public void onNewIntent(Intent intent) {
        SuningLog.d(logTag, "onNewIntent");
        super.onNewIntent(intent);
        parseIntent(intent);
        loadPageContent();
        loadPage(isPost, url, extraParam == null ? "" : extraParam);
    }

    /**
     * Looks up the views, wires the cart badge and the long-press save dialog, configures the
     * browser settings and creates the share menu helper that later menu and share callbacks use.
     */
    private void initViews() {
        titleBar = (WebviewTitleBar) findViewById(R.id.webview_title_bar);
        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
        cartIcon = findViewById(R.id.cart_icon);

        cartIcon.setVisibility(View.GONE);
        cartNumsText = (TextView) findViewById(R.id.tv_cart_nums);
        cartIcon.setOnClickListener(this);
        cartNumsText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Badge rule: empty text or "0" hides it; otherwise the background follows the
                // digit count, e.g. "7" uses the one-digit image, "12" the two-digit one and "125"
                // the wider one.
                String count = editable.toString();
                if (TextUtils.isEmpty(count) || "0".equals(count)) {
                    cartNumsText.setVisibility(View.GONE);
                } else {
                    cartNumsText.setVisibility(View.VISIBLE);

                    int length = count.length();

                    int resId = length < 2 ? R.mipmap.bg_cart_nums_one
                            : length < 3 ? R.mipmap.bg_cart_nums_two : R.mipmap.bg_cart_nums_more;
                    cartNumsText.setBackgroundResource(resId);
                }
            }
        });
        refreshWebView = (PullToRefreshWebview) findViewById(R.id.webview);
        // Pull-to-refresh starts off; the page can switch it on through enablePullRefresh.
        refreshWebView.setPullRefreshEnabled(false);
        webView = (BusyWebView) refreshWebView.getRefreshableView();
        // Registers this activity as the view's plugin interface, so page-driven calls such as
        // showTitle, setLoadingProgress and callCustomBlock land in the overrides below.
        webView.setPluginInterface(this);

        // Returns true only for the two image hit types, consuming the long press; for any other
        // target it returns false, so default long-press handling still runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                boolean result = false;
                final WebView.HitTestResult hitResult = webView.getHitTestResult();
                // 5: image, 8: image inside a link
                if (hitResult.getType() == 5 || hitResult.getType() == 8) {
                    new AlertDialog.Builder(WebViewActivity.this)
                            .setTitle("提示")
                            .setMessage("保存图片到本地")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The image address is stored in a field before the thread
                                    // starts because saveBitmap reads it there to build the file
                                    // name.
                                    imageUrl = hitResult.getExtra();
                                    // Network I/O may not run on the Android main thread, so the
                                    // download gets its own thread; toasts from it are posted back
                                    // with runOnUiThread.
                                    new Thread(new Runnable()   {
                                        @Override
                                        public void run() {
                                            downloadImage(imageUrl);
                                        }
                                    }).start();

                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();

                    result = true;
                }
                return result;
            }
        });


        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);//设置webview推荐使用的窗口
        settings.setLoadWithOverviewMode(true);//设置webview加载的页面的模式
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        // getDir returns a private app directory named "geolocation", creating it if needed, so
        // the geolocation database lives in app storage.
        settings.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());
        settings.setDomStorageEnabled(true);
        // The mixed-content setting is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(0);
        }
        settings.setDisplayZoomControls(false);

        menuHelper = new WebViewShareMenu(WebViewActivity.this, webView);
        // Remote switch "wapfinish80", defaulting to "0" when unset; only the value "1" enables
        // the view's finish-at-80-percent behaviour, anything else disables it.
        String wapfinish80 = SwitchManager.getInstance(SuningApplication.getInstance()).getSwitchValue("wapfinish80", "0");
        if ("1".equals(wapfinish80)) {
            webView.setEnableFinishWhen80Percent(true);
        } else {
            webView.setEnableFinishWhen80Percent(false);
        }
        titleBar.setLogoutClickListener(this);

    }

    /**
     * An empty URL shows a no-data toast and calls finishSelf, which does nothing when notClose is
     * set; otherwise it applies title visibility, the cart icon, the view's page metadata and, on
     * the feedback page, the suggest listener.
     */
    private void loadPageContent() {
        if (TextUtils.isEmpty(url)) {
            displayToast(R.string.request_no_data);
            finishSelf();
        } else {
            updateTitleVisibility(url);
            if (!TextUtils.isEmpty(showCart) && "1".equals(showCart)) {
                cartIcon.setVisibility(View.VISIBLE);
            } else {
                cartIcon.setVisibility(View.GONE);
            }

            webView.setPageTitle(activityName);
            webView.setPageSource(pageSource);
            webView.setNeedClearTop(needClearTop);
            if (isFeedbackPage) {
                // The suggest button loads the "myFeedback" page in this same view, with the store
                // code and store type from the current session appended as query parameters.
                titleBar.setSuggestClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StringBuilder querySB = new StringBuilder(UrlConfig.H5_BASE_URL + "feedBack/#/myFeedback?");
                        querySB.append("storeCode=").append(StoreUtil.getStoreInfo().getStoreCode()).append("&storeType=").append(AppContext.getInstance().getSession().getUserInfo().getStoreType());
                        webView.loadUrl(querySB.toString());
                    }
                });
            }
        }
    }

    /**
     * The url parameter shadows the field, so the rewrite below changes only what is loaded, not
     * this.url. A URL needing login ("isSNMobileLogin") while no user is logged in goes to
     * gotoLogin and loads nothing; otherwise it is posted or loaded.
     */
    public void loadPage(boolean isPost, String url, String postData) {
        // A URL containing "manzuo" is wrapped in a trust-login address, with the original
        // URL-encoded as targetUrl, so the login step runs first and then redirects to it.
        if (url.contains("manzuo")) {
            final StringBuilder urlStringBuilder = new StringBuilder();
            urlStringBuilder.append(SuningUrl.PASSPORT_SUNING_COM).append("ids/trustLogin?sysCode=")
                    .append("manzuowap").append("&targetUrl=").append(URLEncoder.encode(url))
                    .append("&mode=restrict&cancelOptimize=true");
            url = urlStringBuilder.toString();
        }
        SuningLog.e("---webview---", "url = " + url);
        this.getUserService();
        SuningLog.e("---webview---", "isLogin = " + LoginSessionManager.isLoggedInPscUser());
        if (url.contains("isSNMobileLogin") && !LoginSessionManager.isLoggedInPscUser()) {
            gotoLogin();
        } else if (isPost) {
            // The POST body is sent as the UTF-8 bytes of postData.
            webView.postUrl(url, EncodingUtils.getBytes(postData, "utf-8"));
        } else {
            webView.loadUrlIns(url);
        }
    }

    /**
     * A null Intent keeps every field as it was. Missing string extras become null and missing
     * booleans take the defaults shown, e.g. needClearTop defaults to true and isTitleShown to
     * true.
     */
    private void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        activityName = intent.getStringExtra("activityName");
        url = intent.getStringExtra("background");
        // Feedback-home detection is a plain substring test on the full URL, so extra query text
        // after the "home?" marker still matches.
        if (!TextUtils.isEmpty(url) && url.contains(UrlConfig.H5_BASE_URL + "feedBack/#/home?")) {
            isFeedbackPage = true;// 意见反馈首页
        } else {
            isFeedbackPage = false;
        }
        // Must follow the url assignment, because handleWatermark parses the new url.
        handleWatermark();
        isShortcut = intent.getBooleanExtra("param_shortcut", false);
        extraParam = intent.getStringExtra("param");
        isTitleShown = intent.getBooleanExtra("isShowTitle", true);
        fromPage = intent.getStringExtra("paramFromPage");
        isPost = intent.getBooleanExtra("isPost", false);
        needClearTop = intent.getBooleanExtra("isNeedClearTop", true);
        pageSource = intent.getStringExtra("webview_source");
        backActivityName = intent.getStringExtra("activity_name_on_back");
        notClose = intent.getBooleanExtra("webview_isnotclose", false);
        showCart = intent.getStringExtra("isShowCart");
        showRightMenu = intent.getBooleanExtra("isShowRightMenu", false);
        showRightLogout = intent.getBooleanExtra("isShowRightLogout", false);

        // Sends a feedback-count request for the appCode "SHOP_APP" with loading type 0, only when
        // the URL is the feedback home page.
        if (isFeedbackPage) {
            List<NameValuePair> list = new ArrayList<>();
            list.add(new BasicNameValuePair("appCode", "SHOP_APP"));
            FeedbackNumRequest request = new FeedbackNumRequest();
            request.setLoadingType(0);
            request.setRequestBody(list);
            request.execute();
        }
    }

    /**
     * Adds the watermark only when the URL's "watermark" query parameter is exactly "1", e.g.
     * "...?watermark=1" adds it while "watermark=true" does not; an empty or null url returns
     * early.
     */
    private void handleWatermark() {
        if (GeneralUtils.isNullOrZeroLenght(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String watermarkEnable = uri.getQueryParameter("watermark");
        if ("1".equals(watermarkEnable)) {
            WatermarkHelper.addWatermark(this);
        }
    }

    /**
     * The bar shows only when the Intent allows a title and the URL contains neither
     * "SNMWCshopInfoView" nor "showNavBar=1", e.g. "...?showNavBar=1" hides it even with
     * isShowTitle true. activityName, when set, becomes the initial title.
     */
    private void updateTitleVisibility(String url) {
        if (isTitleShown && (url == null || !url.contains("SNMWCshopInfoView")) && (url == null || !url.contains("showNavBar=1"))) {
            titleBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(activityName)) {
                titleBar.setTitle(activityName);
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitle(String title) {
        titleBar.setTitle(title);

        //不显示分享按钮
        if ((GeneralUtils.isNotNull(title) && "加盟店申请".equals(title))
                || (GeneralUtils.isNotNull(title) && "完善资料".equals(title))) {
            titleBar.hideMenuButton();
        } else if (showRightMenu) {
            titleBar.showMenuButton();
        }

        if ("选择合作方式".equals(title) || showRightLogout) {
            titleBar.setLogoutVisible(true);
        } else {
            titleBar.setLogoutVisible(false);
        }

        if (isFeedbackPage) {
            if ("意见反馈".equals(title)) {
                // The badge shows only while feedbackCount is above zero.
                titleBar.showSuggest(feedbackCount > 0 ? true : false);
            } else {
                titleBar.hideSuggest();
            }
        }
    }

    @Override
    public void enableTitleShow(boolean isShow) {
        if (isShow) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void enablePullRefresh(boolean isRefreshable) {
        refreshWebView.setPullRefreshEnabled(isRefreshable);
    }

    @Override
    public void showTitleFromJsonStr(JSONObject jsonTitle) {
        TitleInfo titleInfo = new TitleInfo(jsonTitle);
        titleBar.applyTitleInfo(titleInfo);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }

        if (smarketFlag) {
            smarketFlag = false;
        }

    }

    @Override
    public void setSATitle(String title) {
        if (!TextUtils.isEmpty(saTitle)) {
            pagerStatisticsOnPause();
            pagerStatisticsOnResume();
        }
        if (!TextUtils.isEmpty(title)) {
            saTitle = title;
        }
    }

    @Override
    public String getStatisticsTitle() {
        return saTitle;
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            try {
                webView.handleDestroy();
                ((ViewGroup) webView.getParent()).removeAllViews();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                SuningLog.e(logTag, e);
            }
        }
        if (titleBar != null) {
            titleBar.clearImageCache();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return onBackKeyPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onBackKeyPressed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    titleBar.showCloseButton();
                } else {
                    finishSelf();
                }
            }
        });
        return true;
    }

    @Override
    public void finishSelf() {
        if (notClose) {
            // do nothing
        } else {
            if (!TextUtils.isEmpty(backActivityName)) {
            }
            finishWebView3();
        }
    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        return onBackKeyPressed();
    }

    @Override
    public void setMenuButtonList(JSONArray menuItems) {
        if (menuItems == null) {
            menuHelper.setMenuItems(null);
        } else {
            try {
                int len = menuItems.length();
                WebViewShareMenu configMenu = new WebViewShareMenu(WebViewActivity.this, webView);
                List<WebViewShareMenu.MenuConfig> menuConfig = new ArrayList<WebViewShareMenu.MenuConfig>();
                for (int i = 0; i < len; i++) {
                    JSONObject config = (JSONObject) menuItems.get(i);
                    menuConfig.add(configMenu.new MenuConfig(config));
                }
                menuHelper.setMenuItems(menuConfig);
            } catch (JSONException e) {
                SuningLog.e("showRightButtons", e);
            }
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1014
                || requestCode == 1015
                || requestCode == 241
                || requestCode == 1016 || requestCode == 1017) {
            if (resultCode != RESULT_OK) {
                this.clearUploadCallback();
                return;
            }
        } else {
            if (webView != null) {
                webView.onActivityResult(requestCode, resultCode, data);
            }
        }

        switch (requestCode) {
            case 1014:
            case 1015:
                if (webView != null) {
                    // The Uri[] callback is preferred; only when it is absent is the single-Uri
                    // callback served.
                    ValueCallback<Uri[]> callback = webView.getWebChromeClient().getValueCallbackHigh();
                    if (callback != null) {
                        handleLollipopResult(callback, data);
                    } else {
                        handleLegacyFileResult(data);
                    }

                    if (selectPicture != null) {
                        // The picture output path is fixed as "pic_6.jpg" in the app image folder,
                        // so each selection overwrites the last one; the path is kept in
                        // picturePath for the 241 branch.
                        String tempImgDir = Utils.getImageFilePath(this).toString(); // 文件路径
                        String tempImgName = "pic_6.jpg"; // 图片文件名
                        File tempImage = new File(tempImgDir, tempImgName);
                        picturePath = tempImage.getPath();
                        selectPicture.setFileOutPath(picturePath);
                        selectPicture.handlePicResult(resultCode, data);
                    }
                }
                break;
            case 241:
                if (picturePath != null) {
                    if (TextUtils.isEmpty(uploadUrl)) {
                        uploadPlaceholder(uploadKey, uploadIndex, uploadName, picturePath);
                    } else {
                        // The file is sent under the form field "images" and named from the
                        // bitmap's hash code; when the bitmap cannot be read the file still goes
                        // out without a name or data.
                        UFile file = new UFile();
                        file.setFormName("images");
                        Bitmap bitmap = WebViewBitmapUtils.getBitmapFromSd(picturePath);
                        if (bitmap != null) {
                            file.setFileName(bitmap.hashCode() + ".jpg");
                            file.setData(Utils.bitmap2byteArr(bitmap));
                        }
                        List<UFile> files = new ArrayList<UFile>();
                        files.add(file);
                        uploadImagesAsync(uploadUrl, files);
                    }
                }
                break;
            case 1016:
                if (webView != null) {
                    // Tells the page through a JavaScript call that the 1016 flow finished.
                    webView.loadUrl("javascript:sendGuiMiShowSuccess()");
                }
                break;
            case 1017:
                handleFileResult(data);
                break;
        }
    }

    //----------------------Pic Upload-------------------------
    private void uploadImagesAsync(final String uploadKey, final List<UFile> files) {
        new Thread() {
            @Override
            public void run() {
                final String result = uploadFile(uploadKey, files);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:uploadSuccess('" + result + "')");
                    }
                });
            }
        }.start();
    }

    private void uploadPlaceholder(String uploadKey2, int uploadIndex2, String uploadName2, String picturePath2) {

    }

    /**
     * Runs on the upload thread and returns the uploaded image URL, or null. A RuntimeException
     * from the upload leaves imageStr null and shows the generic failure toast. An errorCode other
     * than "1" (case-insensitive) returns the "url" field, e.g. "0"; "1" toasts errorMessage or a
     * default text; a missing key throws JSONException, which is logged, and null is returned.
     */
    private String uploadFile(String uploadUrl, List<UFile> files) {
        String url = null;
        String imageStr = null;
        try {
            imageStr = UploadUtils.uploadFile(uploadUrl, null, files);
            SuningLog.d(" = UploadPicActivity upload = ", imageStr);
        } catch (RuntimeException e) {
            SuningLog.e(logTag, e);
        }
        if (imageStr != null) {
            try {
                JSONObject json = new JSONObject(imageStr);
                if (!"1".equalsIgnoreCase(json.getString("errorCode"))) {
                    url = json.getString("url");
                } else {
                    final String errorMessage = json.getString("errorMessage");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SuningToast.showMessage(
                                    WebViewActivity.this,
                                    TextUtils.isEmpty(errorMessage) ? WebViewActivity.this
                                            .getString(R.string.bestie_upload_fail) : errorMessage);
                        }
                    });
                }
            } catch (JSONException e) {
                SuningLog.e(logTag, e);
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SuningToast.showMessage(WebViewActivity.this, R.string.bestie_upload_fail);
                }
            });
        }
        return url;
    }

    /**
     * With notClose set, close is disabled and back is hidden; otherwise both buttons end up in
     * finishSelf or onBackKeyPressed. Close starts hidden in both cases and reappears after back
     * navigation.
     */
    private void setupTitleBar() {
        if (isNotClose()) {
            titleBar.setCloseEnabled(false);
            titleBar.hideBackButton();
        } else {
            titleBar.setCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishSelf();
                }
            });

            titleBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackKeyPressed();
                }
            });
        }
        titleBar.hideCloseButton();

        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes url and pageTitle from the live view before sharing, so the share uses
                // the page currently shown rather than the one launched.
                url = webView.getUrl();
                pageTitle = webView.getTitle();
                // Asks the page to run its doShareURL script before the menu is prepared with the
                // current title and URL.
                shareUrl();
                menuHelper.prepareShare(titleBar.menuButton, pageTitle,
                        url);
            }
        });

        if (showRightMenu) {
            titleBar.showMenuButton();
        } else {
            titleBar.hideMenuButton();
        }

        if (showRightLogout) {
            titleBar.setLogoutVisible(true);
        } else {
            titleBar.setLogoutVisible(false);
        }

    }

    private void shareUrl() {
        webView.loadUrl("javascript:doShareURL()");
    }

    @Override
    public void setSmarketFlag(boolean flag) {
        smarketFlag = flag;
    }

    // 接收到网页刷新事件
    public void onSuningEvent(WebViewEvent event) {
        if (event.getEventType() == WebViewEvent.TYPE_REFRESH) {
            reloadPage();
        }
    }

    @Override
    public void setLoadingProgress(int progress) {
        progressBar.setProgress(progress);

        if (progress >= 80) {
            loadingHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void hideLoadingProgress() {
        loadingHandler.sendEmptyMessage(2);
    }

    @Override
    public void showLoadingProgress() {
        loadingHandler.sendEmptyMessage(3);
    }

    public void reloadPage() {
        webView.reload();
    }

    @Override
    public boolean isNotClose() {
        return notClose;
    }

    @Override
    public boolean isShortCut() {
        return this.isShortcut;
    }

    @Override
    public void setIsShotCut(boolean isShortcut) {
        this.isShortcut = isShortcut;
    }

    @Override
    public void setShareInfoStr(String shareinfo) {
        ShareInfo shareInfo = new ShareInfo();
        String url = (this.url == null ? "" : this.url);
        String pagetitle = (this.pageTitle == null ? "" : this.pageTitle);
        if (shareinfo != null) {
            shareInfo.shareurl = url.replace("_1.", "_0.");
            // String.split drops trailing empty parts, so "1,Title,," yields two items and the
            // context and image fields stay unset rather than taking their defaults.
            String[] splitShareInfo = shareinfo.split(",");
            if (splitShareInfo.length > 0) {
                shareInfo.appType = splitShareInfo[0];
                SuningLog.d("==webview saveShareInfo== appType", shareInfo.appType);
                if (TextUtils.isEmpty(shareInfo.appType) || "undefined".equalsIgnoreCase(shareInfo.appType)) {
                    shareInfo.appType = "0";
                }
            }
            if (splitShareInfo.length > 1) {
                shareInfo.title = splitShareInfo[1];
                SuningLog.d("==webview saveShareInfo== title ", shareInfo.title);
                if (TextUtils.isEmpty(shareInfo.title) || "undefined".equalsIgnoreCase(shareInfo.title)) {
                    shareInfo.title = pagetitle;
                }
            }
            if (splitShareInfo.length > 2) {
                shareInfo.context = splitShareInfo[2];
                SuningLog.d("==webview saveShareInfo== context", shareInfo.context);
                if (TextUtils.isEmpty(shareInfo.context) || "undefined".equalsIgnoreCase(shareInfo.context)) {
                    shareInfo.context = getString(R.string.act_webview_shareinfo_default);
                }
            }
            if (splitShareInfo.length > 3) {
                shareInfo.shareimg = splitShareInfo[3];
                SuningLog.d("==webview saveShareInfo== shareimg", shareInfo.shareimg);
                if ("undefined".equalsIgnoreCase(shareInfo.shareimg) || "null".equals(shareInfo.shareimg) || TextUtils.isEmpty(shareInfo.shareimg)) {
                    shareInfo.shareimg = "";
                }
            }
        }
        menuHelper.setShareInfo(shareInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_logout:
                // 退出登录
                logout3();
                break;
            case R.id.cart_icon:
                PscPageNavigator navigator = new PscPageNavigator(this);
                navigator.openShopcart();
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return webView.getPageTitle();
    }

    @Override
    public void callCustomBlock(String protocolStr) {
        SuningLog.e("WebViewActivity", "into callCustomBlock\nprotocolStr = " + protocolStr);
        if ("PP:close".equalsIgnoreCase(protocolStr)) {
            finishWebView3();
        } else if ("PP:home".equalsIgnoreCase(protocolStr)) {
            PscPageNavigator navigator = new PscPageNavigator(this);
            navigator.openHome();
            finishWebView3();
        }
    }

    /**
     * On success it reports the click, clears the stored login, marks the user logged out, posts
     * SrcUserEvent(1), opens the guest page and calls finish() directly, so notClose does not keep
     * the screen open; on failure it shows an error toast.
     */
    private void logout3() {
        UserService userService = this.getUserService();
        userService.logout(new UserService.LogoutCallback() {
            @Override
            public void onLogoutResult(boolean result) {
                hideLoadingView();
                if (result) {
                    StatisticsHelper.reportComClick(TrackingCodes.logout);
                    LoginSessionManager.clearLoginInfo();
                    LoginSessionManager.setPscUserLogin(false);
                    SuningApplication.getInstance().postEvent(new SrcUserEvent(1));
                    PscPageNavigator navigator = new PscPageNavigator(WebViewActivity.this);
                    navigator.openGuestPage();
                    finish();
                } else {
                    displayToast(getString(R.string.cancel_error));
                }
            }
        });
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return false;
    }

    /**
     * Used when nothing was chosen or the result was cancelled, so the page's file input is
     * released; destroyUploadCallback is the counterpart used after a value was delivered.
     */
    private void clearUploadCallback() {
        if (webView != null && webView.getWebChromeClient() != null) {
            webView.getWebChromeClient().clearValueCallBack();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleLollipopResult(ValueCallback<Uri[]> callback, Intent data) {
        try {
            Uri[] results = null;
            if (data == null) {
                String externalPictureDir = Environment
                        .getExternalStorageDirectory() + File.separator + "Suning" + File.separator;
                String cameraFilePath = externalPictureDir
                        + webView.getPageFileName();
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    results = new Uri[]{getFileUri(cameraFile)};
                }
            } else {
                Uri result = data.getData();
                if (result != null) {
                    results = new Uri[]{result};
                }
            }

            if (results != null) {
                callback.onReceiveValue(results);
                destroyUploadCallback();
            } else {
                clearUploadCallback();
            }
        } catch (Exception e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(logTag, "h5 upload image android 5.0 exception");
            }
        }
    }

    /**
     * Same flow for the single-Uri callback, with a different camera folder; the camera file is
     * checked only when the Intent itself is null, and nothing happens when no single-Uri callback
     * is pending.
     */
    private void handleLegacyFileResult(Intent data) {
        try {
            ValueCallback<Uri> callback = webView.getWebChromeClient().getValueCallback();
            if (callback != null) {
                Uri result = data == null ? null : data.getData();
                if (result == null && data == null) {
                    String externalPictureDir = Environment
                            .getExternalStorageDirectory() + File.separator + "camera_photos" + File.separator;
                    String cameraFilePath = externalPictureDir
                            + webView.getPageFileName();
                    File cameraFile = new File(cameraFilePath);
                    if (cameraFile.exists()) {
                        result = getFileUri(cameraFile);
                    }
                }

                if (result != null) {
                    callback.onReceiveValue(result);
                    destroyUploadCallback();
                } else {
                    clearUploadCallback();
                }
            }
        } catch (Exception e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(logTag, "h5 upload image android 4.0+ exception");
            }
        }
    }

    private Uri getFileUri(File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, "com.mivaro.mobile.psc.fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    private void destroyUploadCallback() {
        if (webView != null && webView.getWebChromeClient() != null) {
            webView.getWebChromeClient().destoryValueCallBack();
        }
    }

    @SuppressWarnings("unchecked")
    private void handleFileResult(Intent data) {
        if (webView == null || webView.hasDestroyed()) {
            return;
        }
        if (data == null) {
            clearUploadCallback();
            return;
        }
        Uri mFileUri = data.getData();
        Uri[] result = new Uri[]{mFileUri};
        if (null != webView) {
            ValueCallback<Uri[]> valueCallback = webView.getWebChromeClient().getValueCallbackHigh();
            if (null != valueCallback) {
                valueCallback.onReceiveValue(result);
            } else {
                ValueCallback<Uri> callback = webView.getWebChromeClient().getValueCallback();
                if (null != callback) {
                    callback.onReceiveValue(mFileUri);
                }
            }
        }
        destroyUploadCallback();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (33 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                displayDialog(null, getString(R.string.allow_call_phone_permission), getString(R.string.message_notify_dialog_left_quit), null, getString(R.string.message_notify_dialog_right), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PscPageNavigator navigator = new PscPageNavigator(WebViewActivity.this);
                        navigator.showProtocol(WebViewActivity.this);
                    }
                });
            }
        } else if (32 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                displayDialog(null, getString(R.string.allow_write_external_storage), getString(R.string.message_notify_dialog_left_quit), null, getString(R.string.message_notify_dialog_right), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PscPageNavigator navigator = new PscPageNavigator(WebViewActivity.this);
                        navigator.showProtocol(WebViewActivity.this);
                    }
                });
            }
        } else if (34 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                displayDialog(null, getString(R.string.allow_camera), getString(R.string.message_notify_dialog_left_quit), null, getString(R.string.message_notify_dialog_right), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PscPageNavigator navigator = new PscPageNavigator(WebViewActivity.this);
                        navigator.showProtocol(WebViewActivity.this);
                    }
                });
            }
        } else if (1383 == requestCode) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            } else {
                displayDialog(null, "请打开相机和存储权限", getString(R.string.message_notify_dialog_left_quit), null, getString(R.string.message_notify_dialog_right), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PscPageNavigator navigator = new PscPageNavigator(WebViewActivity.this);
                        navigator.showProtocol(WebViewActivity.this);
                    }
                });
            }
        }
    }

    /**
     * Bound to the main thread's looper because the activity is built there, so messages posted
     * from any thread change the progress bar on the UI thread: 2 hides it, 3 shows it.
     */
    private Handler loadingHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 2:
                    progressBar.setVisibility(View.GONE);
                    break;
                case 3:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * When the Intent came from "from_page_ruzhu", posts SrcUserEvent(1) and opens the login
     * screen before finishing, so the user lands on login rather than the previous screen.
     */
    private void finishWebView3() {
        SuningLog.d("WebViewActivity", "finishWebView(WebViewActivity.java:1040)" + fromPage);
        if ("from_page_ruzhu".equals(fromPage)) {
            Intent loginIntent = new Intent(this, PscLoginActivity.class);
            SuningApplication.getInstance().postEvent(new SrcUserEvent(1));
            startActivity(loginIntent);
        }
        finish();
    }

    /**
     * Ignored unless this is the feedback page; otherwise stores the count and shows the suggest
     * badge only when it is above zero.
     */
    public void onSuningEvent(FeedbackEvent event) {
        Log.i("WebviewActivity", "-=-=-=feedback event");
        if (isFeedbackPage && event != null) {
            feedbackCount = event.getCount();
            titleBar.showSuggest(feedbackCount > 0 ? true : false);
        }
    }

    /**
     * Runs on the long-press worker thread. The buffer is sized to the content length when the
     * server sends one. Any exception shows the failure toast on the UI thread; data that does not
     * decode to a bitmap returns null and saves nothing without any message. The finally block
     * closes the streams and disconnects on every path.
     */
    public void downloadImage(final String url){
        InputStream inputStream = null;
        BufferedInputStream bis = null;
        HttpURLConnection conn = null;

        try {
            URL imageUrl = new URL(url);
            conn = (HttpURLConnection) imageUrl.openConnection();
            int fileSize = conn.getContentLength();

            conn.connect();
            inputStream = conn.getInputStream();
            // the length is -1 when the server does not send it
            bis = fileSize > 0 ? new BufferedInputStream(inputStream, fileSize) : new BufferedInputStream(inputStream);

            Bitmap bit = BitmapFactory.decodeStream(bis);

            bis.close();
            inputStream.close();
            if(bit != null) {
                saveBitmap(bit);
            }

        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WebViewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Saves into a folder at the external storage root, creating only that last level. The file
     * name is everything after the last "/" of imageUrl, e.g. ".../a/pic.png?x=1" gives
     * "pic.png?x=1". The data is always written as JPEG at quality 100, and an existing file of
     * that name is overwritten.
     */
    private void saveBitmap(Bitmap bitmap){
        File folder = new File(Environment.getExternalStorageDirectory(), "图片");
        if (!folder.exists()) {
            folder.mkdir();
        }
        String imgUrl = imageUrl;
        String[] strArr = imgUrl.split("/");
        String picName = strArr[strArr.length - 1];

        File file = new File(folder, picName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // Runs only after the stream was flushed and closed, so the scanner sees the complete
            // file.
            scanMediaFile(file);
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WebViewActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Broadcasts a media-scanner request for the file so galleries pick it up, then confirms with
     * a toast; both run on the UI thread because the caller is the download thread.
     */
    private void scanMediaFile(final File file) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mediaScanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                Toast.makeText(WebViewActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
