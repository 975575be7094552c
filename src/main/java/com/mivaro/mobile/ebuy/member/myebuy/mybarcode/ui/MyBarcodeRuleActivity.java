/*
 * Shows the QR-code usage rules by loading a bundled HTML asset into a WebView, with zoom and
 * password saving turned off, and sets the page statistics. The back key logs a click before the
 * base class handles it.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mybarcode.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.util.HtmlAssetLoader;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * 二维码使用规则页面
 */
public class MyBarcodeRuleActivity extends SuningBaseActivity {
    @Override
    public String getStatisticsTitle() {
        return getString(R.string.myebuy_mybarcode_rule_statistic_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_layout_mybarcode_rule, true);

        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.myebuy_barcode_rule_new);
        setHeaderBackVisible(true);

        // The HTML is read from the app's assets and loaded as UTF-8 text with no base URL.
        WebView webView = (WebView) findViewById(R.id.rule_webView);
        WebSettings settings = webView.getSettings();
        //开启或禁止支持缩放
        settings.setSupportZoom(false);
        //是否使用其内置的缩放机制
        settings.setBuiltInZoomControls(false);
        //不存密码
        settings.setSavePassword(false);
        String content = HtmlAssetLoader.loadAsset(this, "mybarcode_rule.html");
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // Removes these three JavaScript interfaces by name, so the loaded page cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        //统计
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_mybarcode_rule_layer));
    }

    @Override
    public boolean onBackKeyPressed() {
        // Records the back click, then lets the base class handle back and decide the return
        // value.
        StatisticsTools.setClickEvent("1302603");
        StatisticsTools.setSPMClick("130", "26", "1302603", null, null);
        return super.onBackKeyPressed();
    }
}
