package com.mivaro.mobile.paysdk.pay.qpayfirst.netsunion;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The bank's card-signing page: the HTML that the bank answered ("htmlData", on its page "url")
 * in a web view. Reaching the SDK's return page ("backUrl") closes it with RESULT_OK; back
 * closes it with RESULT_CANCELED.
 */
public class QPayQuickAddCardWapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String backUrl = getIntent().getStringExtra("backUrl");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(backUrl) && url != null && url.startsWith(backUrl)) {
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        String html = getIntent().getStringExtra("htmlData");
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
