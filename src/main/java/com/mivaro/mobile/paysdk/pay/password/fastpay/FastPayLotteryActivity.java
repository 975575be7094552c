/*
 * Shows the one-click payment lottery page in a WebView. onCreate inflates the common web layout,
 * and setupViews styles the title bar and configures the WebView. It then loads the "url" string
 * extra from the intent if one is given. The on-screen back icon and the system back key share
 * goBackOrExit, which walks the page history first and reports SDKResult.SUCCESS once history is
 * empty. onDestroy detaches and destroys the WebView before calling super.
 */
package com.mivaro.mobile.paysdk.pay.password.fastpay;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil2;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.wapview.WebViewCookieUtils;
import com.mivaro.statistics.tools.SNInstrumentation;

/**
 * 一键付抽奖页面
 */
public class FastPayLotteryActivity extends BaseActivity {

    /**
     * Set in setupViews; onDestroy checks it for null, while goBackOrExit requires setupViews to
     * have run.
     */
    private WebView webView;

    private TextView titleView;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_comm_webview);
        setupViews();
    }

    /**
     * 设置webview
     */
    private void setupViews() {
        webView = (WebView) findViewById(R.id.wapview);
        backButton = (ImageView) findViewById(R.id.btn_back);

        backButton.setImageDrawable(getResources().getDrawable(R.drawable.paysdk2_web_back));

        backButton.setVisibility(View.VISIBLE);
        // Routes the icon through the same path as the hardware back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrExit();
            }
        });
        ((RelativeLayout) findViewById(R.id.pay_common_wap_layout)).setBackgroundColor(ResourceUtils.getColor(R.color.paysdk_colorWhite));
        titleView = (TextView) findViewById(R.id.sheet_pay_wapview_title_tv);
        titleView.setText(R.string.paysdk_fastpay_lead_text);
        titleView.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorBlack));
        titleView.setVisibility(View.VISIBLE);
        // Any exception while removing the interfaces is swallowed so setup continues.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    //移除系统默认注入的JS接口
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    webView.removeJavascriptInterface("accessibilityTraversal");
                    webView.removeJavascriptInterface("accessibility");
                }
            } catch (Exception e) {
            }
        }
        // Cookies are synced before the settings are applied and before the URL is loaded below.
        WebViewCookieUtils.syncCookie(this);
        WebSettings settings = webView.getSettings();
        // 启用JavaScript
        settings.setJavaScriptEnabled(true);
        // 是否允许访问文件
        settings.setAllowFileAccess(false);
        // 允许网页在webview里边开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // These two file-URL setters first appear on WebSettings at API 16, hence the guard.
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Every load bypasses the cache, so the page is fetched fresh each time it opens.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(false);
        // Appends ";ClientType/Android;ExampleWallet/" plus the host app's version name to the
        // stock agent string.
        settings.setUserAgentString(settings.getUserAgentString().concat(";ClientType/Android;ExampleWallet/"
                + DeviceInfoUtil2.getAppVersionName(getApplicationContext())));

        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling such as text selection does not start.
                return true;
            }
        });
        webView.requestFocus();

        Bundle bundle = this.getIntent().getExtras();
        // With no extras or an empty URL nothing is loaded and the page stays blank.
        if (bundle != null) {
            String url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                SNInstrumentation.loadUrl(webView, url);
            }
        }
    }

    /**
     * 资源回收
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is hidden and its history cleared, then detached from its parent so it is
            // not destroyed while still attached, then emptied and destroyed.
            webView.setVisibility(View.GONE);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        Window window;
        try {
            // Clearing the decor view's children is best effort; a failure is logged and the
            // activity still reaches super.onDestroy.
            window = getWindow();

            ((ViewGroup) window.getDecorView()).removeAllViews();
        } catch (Exception e1) {
            PayLogger.logException(e1);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBackOrExit();
    }

    private void goBackOrExit() {
        // Back steps through pages visited inside the WebView and only leaves the flow, reporting
        // success, when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    }

}
