package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;

/**
 * A protocol of the quick pay (the extras' "url"), titled with its "name", shown in a web view.
 */
public class QPayProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            setTitle(name);
        }
        WebView web = new WebView(this);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
