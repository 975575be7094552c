/*
 * Shows a web page for account registration or password recovery, picked by the boolean intent
 * extra "isRegist". initView sets up the WebView, chooses a start URL and a return URL from
 * UrlConfig, and loads the start page. The WebViewClient closes the activity with a toast once
 * navigation reaches any URL beginning with the return URL. The WebChromeClient lets the page
 * close the activity through a JS prompt, but only in recovery mode. onDestroy destroys the
 * WebView and empties the window's view tree.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.statistics.tools.SNInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码和注册页面
 */
public class SdkAccountWapActivity extends BaseActivity {

    private WebView webView;
    /**
     * Start page loaded once at the end of initView.
     */
    String pageUrl;
    /**
     * Prefix tested by isReturnUrl, so any URL that starts with it counts as the flow finishing.
     */
    String returnUrl;
    private ImageView backButton;
    private TextView titleView;
    private RelativeLayout layout;
    /**
     * Read from the "isRegist" extra. It picks both URLs and the success toast, and decides
     * whether JS prompts are handled or cancelled.
     */
    boolean registMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_comm_webview);
        initView();
    }

    private void initView() {
        layout = (RelativeLayout) findViewById(R.id.pay_common_wap_layout);
        webView = (WebView) findViewById(R.id.wapview);
        titleView = (TextView) findViewById(R.id.sheet_pay_wapview_title_tv);
        titleView.setText("");
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back button steps through the WebView history first and closes the activity
                // only when there is no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
            }
        });

        // removeJavascriptInterface exists from HONEYCOMB on. Any exception while removing the
        // three named bridges is swallowed so page setup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    webView.removeJavascriptInterface("accessibilityTraversal");
                    webView.removeJavascriptInterface("accessibility");
                }
            } catch (Exception e) {
            }
        }
        final WebSettings webSettings = webView.getSettings();
        // 支持JS-HTML之间的交互
        webSettings.setJavaScriptEnabled(true);
        // The page cannot read local files through file URLs.
        webSettings.setAllowFileAccess(false);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Keeps the default user agent and appends client-type and app markers after a semicolon,
        // so the server can tell this client apart.
        String customerUserAgent = webSettings.getUserAgentString();
        String newUserAgent = customerUserAgent.concat(";ClientType/Android;SNYifubao/6.4.0");
        webSettings.setUserAgentString(newUserAgent);

        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // 设置缩放按钮
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // cache
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 是否保存帐号密码
        webSettings.setSavePassword(false);
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never starts.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.requestFocus();
        // Both clients are installed before the page load below, so its navigation and prompts
        // pass through them.
        webView.setWebViewClient(new WapViewClient());
        webView.setWebChromeClient(new WapChromeClient());
        registMode = getIntent().getBooleanExtra("isRegist", false);
        // Registration uses registAuthStatusUrl with authStatusDoneUrl as its return prefix.
        // Recovery hides the wap layout and uses modifyLoginPwdUrl with authStatusUrl.
        if (registMode) {
            pageUrl = UrlConfig.getInstance().registAuthStatusUrl;
            returnUrl = UrlConfig.getInstance().authStatusDoneUrl;
        } else {
            layout.setVisibility(View.GONE);
            pageUrl = UrlConfig.getInstance().modifyLoginPwdUrl;
            returnUrl = UrlConfig.getInstance().authStatusUrl;
        }

        SNInstrumentation.loadUrl(webView, pageUrl);
    }

    /**
     * The prompt message must be a JSON object with "methodName". Only "closeWebView" finishes and
     * confirms. Any other prompt is cancelled; text that is not JSON, or has no such key, is
     * printed as well.
     */
    private void handleJsPrompt(String message, JsPromptResult result) {
        try {
            JSONObject json = new JSONObject(message);
            // getString throws JSONException when the key is absent, so that case ends in the
            // cancel branch below. Every path answers result exactly once, because the page's
            // prompt call waits for an answer.
            String methodName = json.getString("methodName");
            if ("closeWebView".equals(methodName)) {
                // For example, the message {"methodName":"closeWebView"} finishes the activity and
                // then confirms the prompt.
                finish();
                result.confirm();
            } else {
                result.cancel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.cancel();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the history and the cache (true also removes disk cache files), destroys the
        // WebView and drops the reference so it cannot be used afterwards.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        // The decor view is emptied after the WebView teardown. Any failure is only logged, so
        // onDestroy still completes.
        try {
            ViewGroup mView = (ViewGroup) getWindow().getDecorView();
            mView.removeAllViews();
        } catch (Exception e) {
            PayLogger.logException(e);
        }

    }

    /**
     * Returning true means the default prompt dialog is never shown. In registration mode prompts
     * are cancelled.
     */
    private class WapChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (!registMode) {
                handleJsPrompt(message, result);
            } else {
                result.cancel();
            }
            return true;
        }
    }

    private class WapViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            PayLogger.log("SdkAccountWapActivity", "onPageFinished:" + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            PayLogger.log("SdkAccountWapActivity", "onPageStarted:" + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            PayLogger.log("SdkAccountWapActivity", "shouldOverrideUrlLoading:" + url);
            boolean result;
            // TextUtils.isEmpty also covers null, so isReturnUrl is never handed a null url.
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showMessage("url不能为空，稍后重试！");
                result = false;
            } else if (isReturnUrl(url)) {
                // 注册或找回密码成功
                if (registMode) {
                    ToastUtil.showMessage("注册成功，请登录！");
                } else {
                    ToastUtil.showMessage("找回密码成功，请登录！");
                }
                finish();
                result = true;
            } else {
                result = super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            PayLogger.log("SdkAccountWapActivity", "onReceivedSslError");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            PayLogger.log("SdkAccountWapActivity", "onReceivedError:" + failingUrl);
        }

        private boolean isReturnUrl(String url) {
            // Plain prefix match. For example, with returnUrl ".../done", both ".../done" and
            // ".../done?step=2" count as a return.
            return url.startsWith(returnUrl);
        }
    }
}
