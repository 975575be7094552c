/*
 * Shows an agreement page in a WebView under a title bar. The page URL comes from the launching
 * intent's "agreement_url" extra. onCreate inflates the layout, wires the title bar, then
 * configures the WebView and starts the load. The WebViewClient and WebChromeClient share the
 * hasNetError flag: onPageStarted clears it, onReceivedError sets it, and both title callbacks
 * read it to choose between the page title and a not-found string. Back, from the title button or
 * the hardware key, steps back through WebView history while it can and otherwise closes the
 * screen.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.epa.kits.utils.EditInputRuleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.view.TitleView;

public class AgreementActivity extends Activity {
    public static final String TAG = "AgreementActivity";
    private TitleView titleView;
    private WebView webView;
    /**
     * Reflects only errors reported since the most recent page start, because onPageStarted resets
     * it and onReceivedError sets it.
     */
    private boolean hasNetError = false;
    private void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setBackVisible(true);
        titleView.setBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back in page history only while the WebView has history and is on screen;
                // in every other case the whole screen closes.
                if (webView != null && webView.canGoBack()
                        && webView.isShown()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void initWebView(WebView webView) {
        // If there is no intent the URL stays empty; if the extra is missing, getStringExtra
        // returns null and that null is what loadUrl receives.
        String agreementLinkUrl = "";
        Intent intent = getIntent();
        if (intent != null) {
            agreementLinkUrl = intent.getStringExtra("agreement_url");
        }
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true); // 使用广域频道，即viewport。
        settings.setBuiltInZoomControls(true);// 设置支持缩放
        settings.setSupportZoom(true);
        // These file-URL access setters were added in API level 16, so they are skipped on older
        // devices.
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        /** 是否显示横向滚动条 */
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d(TAG, "currentUrl pageFinish "
                        + url);
                String title = "";
                // A failure in getTitle leaves the title empty instead of aborting the callback
                // before the title is set.
                try {
                    title = view.getTitle();
                } catch (Exception e) {
                }
                if (hasNetError) {
                    setHeadTitle(ResUtil.getString(AgreementActivity.this, R.string.prn_sdk_not_find_page));
                } else {
                    setHeadTitle(title);
                }
                try {
                    super.onPageFinished(view, url);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d(TAG, "currentUrl pageStart "
                        + url);
                // Reset for each load so an error on an earlier page does not keep the not-found
                // title on the next page.
                hasNetError = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                hasNetError = true;
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the request, so a page with a bad certificate is
                // not shown.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                LogUtils.d(TAG, "onReceivedTitle");
                super.onReceivedTitle(view, title);
                // Applies the same check as onPageFinished, so whichever of the two callbacks
                // fires last decides the title.
                if (hasNetError) {
                    setHeadTitle(ResUtil.getString(AgreementActivity.this, R.string.prn_sdk_not_find_page));
                } else {
                    setHeadTitle(title);
                }
            }
        });
        webView.loadUrl(agreementLinkUrl);
    }


    private void setHeadTitle(String titleName) {
        // 含中文的Title长度超过8个字符强制截取
        String s = titleName;
        // Empty titles and titles of 8 characters or fewer pass through unchanged. Longer titles
        // are cut only when EditInputRuleUtil.isHaveChinese returns true: a 12-character title
        // becomes its first 8 characters plus "...", 11 characters in all.
        if (!TextUtils.isEmpty(s) && s.length() > 8) {
            if (EditInputRuleUtil.isHaveChinese(s)) {
                s = s.substring(0, 8)
                        .concat("...");
            }
        }
        titleView.setTitle(s);
        LogUtils.d(TAG, "setHeadTitle:" + s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prn_sdk_activity_agreement);
        initView();
        // Clears the title bar's right-side views; the back button wired in initView stays.
        titleView.hideRightViews();

        webView = (WebView) findViewById(R.id.layout_prn_web);
        initWebView(webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Consumes only the back key, and only while the WebView has history and is shown. Every
        // other key goes to the default Activity handling.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()
                && webView.isShown()) {
            webView.goBack();
            result = true;

        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
