/*
 * onCreate wires the layout's title text, back control and web view, and sets the view's settings
 * and clients. Only after that does it load the intent's url, so the first page already runs under
 * them. The back control calls onBackPressed, so a tap on it and the system back key share one
 * path. onDestroy releases the web view.
 */
package com.mivaro.mobile.paysdk.pay.wapview;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * The cashier's web page: a protocol, the help centre or a bank's page, opened from the pay screens
 * with the page's "url". The title bar shows the page's own title; back goes back in the page, then
 * closes it. A page whose certificate fails is not shown.
 */
public class WapViewActivity extends Activity {
    private MyWebView webView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_activity_wapview);
        titleView = (TextView) findViewById(R.id.paysdk_wapview_title);
        webView = (MyWebView) findViewById(R.id.paysdk_wapview);
        findViewById(R.id.paysdk_wapview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Turns off the web view's offer to save form passwords.
        settings.setSavePassword(false);
        // Removes any JavaScript objects bound under these three names, so pages loaded here find
        // nothing under them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel stops the load instead of going on past the certificate error.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title leaves the previous text in place.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url the screen closes before any load. onDestroy still runs and destroys the
        // unused web view.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is destroyed before super.onDestroy and must not be used after this
            // call.
            webView.destroy();
        }
        super.onDestroy();
    }
}
