/*
 * Shows a payment page in a WebView. onCreate reads the "url" extra and the optional "shift"
 * extra, configures the WebView, and attaches two nested clients before loading the page. The
 * WebViewClient lets the WebView follow every link itself, cancels on any SSL error, and stops on
 * load errors. It also closes the activity when a page equal to the configured finish URL starts
 * loading. The chrome client hides the title bar unless isShift is set, and turns JavaScript
 * alerts into native dialogs.
 */
package com.mivaro.mobile.transfersdk.pay.wap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;
import com.mivaro.mobile.transfersdk.pay.config.AppConfig;

/**
 * wap页面
 */
public class TransferWapViewActivity extends BaseActivity {
    /** 是否显示账户类别标题 */
    boolean isShift;
    /**
     * The same WebView instance that the client callbacks use directly; it is assigned in
     * onCreate.
     */
    WebView mWebview;
    /** WAP标题*/
    TextView titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheet_transfer_wap);
        titleBar = (TextView) findViewById(R.id.sheet_wapview_title_tv);
        mWebview = (WebView) findViewById(R.id.wapview);
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Stops the WebView from offering to store passwords entered in page forms.
        webSettings.setSavePassword(false);
        /* 屏蔽长按事件 */
        mWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Consuming every long press keeps the WebView's own long-press handling from
                // running.
                return true;
            }
        });
        try {
            // removeJavascriptInterface exists only from API 11. Any exception it throws is
            // ignored so that page setup continues.
            if (Build.VERSION.SDK_INT >= 11) {
                mWebview.removeJavascriptInterface("searchBoxJavaBridge_");
                mWebview.removeJavascriptInterface("accessibilityTraversal");
                mWebview.removeJavascriptInterface("accessibility");
            }
        } catch (Exception e) {
        }

        // isShift stays false unless the "shift" extra is present.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("shift")) {
            isShift = getIntent().getExtras().getBoolean("shift");
        }
        // Both clients are set before loadUrl, so the first page's start and title events already
        // reach them.
        mWebview.setWebViewClient(new TransferWebViewClient());
        mWebview.setWebChromeClient(new TransferChromeClient());
        mWebview.loadUrl(getIntent().getExtras().getString("url"));
    }

    private class TransferWebViewClient extends WebViewClient {

        /* 不拦截url跳转，由WebView自行加载 */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets every navigation load inside this WebView, so onPageStarted
            // sees it and can match the finish URL.
            return false;
        }

        /**
         * Webview Ssl证书校验
         *
         * @see android.webkit.WebViewClient#onReceivedSslError(android.webkit.WebView,
         * android.webkit.SslErrorHandler, android.net.http.SslError)
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error cancels the request, so a page whose certificate check failed
            // is never shown.
            handler.cancel();

        };

        /**
         * 加载出错时记录错误码并停止加载
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            EpaLog.debugTagged("errorCode", errorCode + "");
            try {
                // Uses the activity's field, which holds the same WebView passed in as view. If
                // stopping fails, the failure is logged and the default handling still runs.
                mWebview.stopLoading();
            } catch (Exception e) {
                EpaLog.errorWithoutTag(e);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            EpaLog.errorTagged("WapViewActivity", "onPageStarted-url=" + url);
            // This is an exact string match. For example, a start URL made of finishUrl plus a
            // query string does not close the activity.
            if (AppConfig.getInstance().finishUrl.equals(url)) {
                finish();
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            EpaLog.debugTagged("WebViewClient", "pageFinish");
            EpaLog.debugTagged("currentUrl pageFinish", url);
            super.onPageFinished(view, url);
        }
    }

    private class TransferChromeClient extends WebChromeClient {
        /*
         * 网页加载进度变化
		 */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /*
         * 收到网页标题
		 */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            EpaLog.debugTagged("ChromeClient", title);
            //设置默认值 自定义头部的时候 可通过此方法去掉h5自己刷新的标题
            titleBar.setVisibility(View.GONE); //隐藏标题栏
            // The bar is hidden on every title callback and shown with a fixed label only when
            // isShift is set. The page's own title is only logged.
            if (isShift) {
                titleBar.setVisibility(View.VISIBLE);
                titleBar.setText("账户类别");
            }
            super.onReceivedTitle(view, title);

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            showAlertDialog(message, result);
            // Returning true tells the WebView the alert is handled here. The script stays blocked
            // until result.confirm runs.
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // Prompts are swallowed and no dialog is shown; cancelling lets the page's script go on.
            result.cancel();
            return true;
        }
    }

    /**
     * 显示Alert弹出框
     *
     * @param message
     * @param result
     */
    private void showAlertDialog(String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        // Making the dialog non-cancelable leaves OK as the only way to close it, so the JsResult
        // is always confirmed.
        builder.setCancelable(false);
        builder.create();
        builder.show();

    }
}
