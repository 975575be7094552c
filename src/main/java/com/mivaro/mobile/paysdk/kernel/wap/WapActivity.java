package com.mivaro.mobile.paysdk.kernel.wap;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * A kernel page of the server (the "url" extra) in a web view. Reaching the SDK's success page
 * (EnvironmentConfig.h5SuccessUrl) ends it with SUCCESS; back ends it with ABORT. Each page hands
 * its result to the flow that started it.
 */
public abstract class WapActivity extends Activity {
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith(EnvironmentConfig.getInstance().h5SuccessUrl)) {
                    finishWith(KernelConfig.SDKResult.SUCCESS);
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        finishWith(KernelConfig.SDKResult.ABORT);
    }

    private void finishWith(KernelConfig.SDKResult result) {
        if (!reported) {
            reported = true;
            setResult(result == KernelConfig.SDKResult.SUCCESS ? RESULT_OK : RESULT_CANCELED);
            onResult(result);
        }
        finish();
    }

    /** Hands the page's result to the flow that started it. */
    protected abstract void onResult(KernelConfig.SDKResult result);
}
