/*
 * Shows an HTML string from the background extra in a WebView under a fixed 公告详情 title and handles
 * links and page events. onCreate calls initViews to find the views and configure the WebView,
 * then loadContent reads the extras and loads the markup. The WebViewClient sends product links to
 * the page router and treats a changesuccess_1.do link as a finished password change; the page can
 * also report that through the Inter JavaScript object. Both password paths go through
 * showModifySuccess. The back key and the header arrow step back through WebView history before
 * closing.
 */
package com.mivaro.mobile.lsy.base.webview.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;

import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 * 公告详情网页
 *
 */
public class WebViewHtmlActivity extends SuningLsyBaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to this in onCreate; the WebViewClient passes it to the page router for product links.
     */
    private Context context;
    private WebView webView;
    private ImageView backButton;
    private TextView titleText;
    private RelativeLayout serviceHeader;
    /**
     * Markup read from the background extra; loadContent loads it as text/html in UTF-8.
     */
    private String background;
    private String activityName ="";
    private ProgressBar progressBar;
    private RelativeLayout headerLayout;
    private LinearLayout emptyView;
    private TextView emptyTitle;
    private ImageView emptyBack;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11565, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_base_activity_web_base_url, false);
        setSatelliteMenuVisible(false);
        context = this;
        // initViews must run first, because loadContent uses serviceHeader, titleText and webView,
        // which only initViews looks up.
        initViews();
        loadContent();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        webView = (WebView) findViewById(R.id.webview);
        serviceHeader = (RelativeLayout) findViewById(R.id.serviceheader);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        emptyTitle = (TextView) findViewById(R.id.iv_empty_title);
        emptyBack = (ImageView) findViewById(R.id.iv_empty_back);
        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty_view);
        backButton.setOnClickListener(this);
        emptyBack.setOnClickListener(this);
        //noinspection AndroidLintSetJavaScriptEnabled
        WebSettings webSetting = webView.getSettings();
        // DOM storage lets page scripts use localStorage and sessionStorage.
        webSetting.setDomStorageEnabled(true);
        // Geolocation data is stored in a private app directory named geolocation, which getDir
        // creates if it is missing.
        webSetting.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());
        webSetting.setUseWideViewPort(true);//设定支持viewport
        webSetting.setLoadWithOverviewMode(true);// 自适应屏幕
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true); // 启用地理定位
        webSetting.setSaveFormData(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSavePassword(false);
        // Pages are always fetched from the network, never from the WebView cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setSupportZoom(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposes modifyPasswordSuccess to page script as window.Inter; only methods marked
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(new WebViewJsBridge(this), "Inter");
        // Downloads are handed to another app through FileDownloadListener instead of being saved
        // by the WebView.
        webView.setDownloadListener(new FileDownloadListener());
        webView.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 11572, new Class[]{WebView.class, WebResourceRequest.class, WebResourceError.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, request, error);
            }

            //防止加载网页时调起系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 11571, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // For a URL ending in /product/A1/B2.html, dropping .html and splitting on / gives
                // distributorCode A1 and cmmdtyCode B2. These are dispatched on route 1004 with
                // this activity as context, and returning true stops the WebView from loading the
                // product URL.
                if (url.contains("/product/")) {
                    String strs[] = url.replace(".html", "").split("/");
                    if (strs.length > 1) {
                        int len = strs.length;
                        String distributorCode = strs[len - 2];
                        String cmmdtyCode = strs[len - 1];
                        Bundle bundle = new Bundle();
                        bundle.putString("distributorCode", distributorCode);
                        bundle.putString("cmmdtyCode", cmmdtyCode);
                        AppContext.getInstance().getPageRouter().dispatch(WebViewHtmlActivity.this.context, "1004", bundle);
                        return true;
                    }
                } else if (url.contains("changesuccess_1.do")) {
                    // Reaching the change-success page runs the success flow and closes this
                    // screen instead of loading the page.
                    showModifySuccess();
                    WebViewHtmlActivity.this.finish();
                    return true;
                }

                // Any other URL returns false, so the WebView loads it in place rather than in an
                // external browser.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 11573, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 11574, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any certificate error cancels the load, and the user sees only a toast.
                handler.cancel();
                displayToast(R.string.lsy_base_goods_info_webview_error);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 11575, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 11576, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onProgressChanged(view, newProgress);

                // At 100 the bar hides; any lower value shows it with that progress, so it
                // reappears when the next navigation starts.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });

    }

    /**
     * What the page calls as "Inter": its password change has succeeded.
     */
    private static class WebViewJsBridge {
        private final WebViewHtmlActivity activity;

        WebViewJsBridge(WebViewHtmlActivity activity) {
            this.activity = activity;
        }

        /**
         * Page script calls this on a WebView background thread, so the work is posted to the UI
         * thread before the activity is touched.
         */
        @JavascriptInterface
        public void modifyPasswordSuccess() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike the changesuccess_1.do link, this path leaves the activity open.
                    activity.showModifySuccess();
                }
            });
        }
    }

    /**
     * 修改成功操作
     */
    private void showModifySuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posts SrcUserEvent(1) on the event bus, shows the success toast, then opens route 1020
        // with an empty bundle.
        EventBusProvider.postEvent(new SrcUserEvent(1));
        SuningToast.showMessage(this, getString(R.string.lsy_base_modify_password_success));
        Bundle bundle = new Bundle();
        AppContext.getInstance().getPageRouter().dispatch(this, "1020", bundle);
    }

    /**
     * 加载内容
     */
    private void loadContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // A missing extra comes back as null rather than throwing; the catch only prints the
            // stack trace.
            background = getIntent().getStringExtra("background");
            activityName = getIntent().getStringExtra("activityName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        serviceHeader.setVisibility(View.VISIBLE);
        titleText.setText("公告详情");
        // When the extra is null or empty, nothing is loaded and the WebView stays blank under the
        // title.
        if(!TextUtils.isEmpty(background)) {
            SuningLog.e("webview------------------------" +background);
            webView.loadDataWithBaseURL(null, background, "text/html", "utf-8", null);
        }

    }

      @Override
    public String getStatisticsTitle() {
        return "";
    }
 
    @Override
     public boolean onBackKeyPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11569, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both branches return true, so the key is always consumed here; history unwinds one page
        // per press, and the activity closes only when no history is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        finish();

        return true;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11570, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // The header arrow walks back through history like the back key, while the empty-view
        // arrow at iv_empty_back always closes.
        if (id == R.id.iv_back) {//返回
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.iv_empty_back) {
            finish();
        }
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        // Page statistics are switched off for this screen.
        return false;
    }
    /**
     * Opens a download URL with ACTION_VIEW so that another app handles it; an empty URL is
     * ignored, and a missing handler app only prints the exception.
     */
    private class FileDownloadListener implements DownloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            if (PatchProxy.proxy(new Object[]{url, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, 11577, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
