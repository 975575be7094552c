/*
 * Displays one help page in a WebView. The URL arrives as the "help_html_url" extra set by
 * HelpCenterActivity, and onCreate sets up the header, finds the view, then loads that URL.
 */
package com.mivaro.mobile.psc.myinfo.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;

// 帮助中心对应的WebView页面
public class HelpWebviewActivity extends SuningActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_webview, true);
        setHeaderBackVisible(true);
        setHeaderTitle(R.string.check_solution);
        setSatelliteMenuVisible(false);
        initViews();
        loadHelpUrl();
    }

    // 初始化控件引用
    private void initViews() {
        webView = (WebView) findViewById(R.id.webView);
    }

    // 加载帮助页面URL
    private void loadHelpUrl() {
        Intent intent = getIntent();
        String helpUrl = intent.getStringExtra("help_html_url");

        WebSettings webSettings = webView.getSettings();
        webView.canGoForward();
        // JavaScript and script-opened windows are enabled before loadUrl, so these settings
        // already apply to the first page load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(helpUrl);
    }

    /**
     * Returns false, whereas HelpCenterActivity supplies a statistics string instead.
     */
    @Override
    public boolean isPagerStatisticsEnable() {
        return false;
    }
}
