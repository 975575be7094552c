/*
 * Shows a bank-card protocol page in a WebView. The page is titled first from the fundName extra
 * and then from the loaded page's own title. loadUrl is called before setupWebView, so the
 * settings and WebViewClient are applied after the load has been requested.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.addbankcard

import android.app.Activity
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView

class PurcBankcardProtocolActivity : Activity() {
    private var webView: WebView? = null
    private var titleView: RxdCommonTitleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purc_bankcard_protocol)
        webView = findViewById<View>(R.id.protocol_webview) as WebView
        titleView = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        val bandle = intent.extras
        // With no extras, no title is set and nothing is loaded. Missing keys default to empty
        // strings.
        if (bandle != null) {
            val fundName = bandle.getString("fundName", "")
            val protocolUrl = bandle.getString("protocolUrl", "")
            titleView!!.setTitleText(fundName)
            webView!!.loadUrl(protocolUrl)
        }
        setupWebView()
    }

    private fun setupWebView() {
        val webSettings = webView!!.settings
        // Turns off file access, password saving and JavaScript. Zoom is enabled with built-in
        // controls, and the cache mode bypasses cached content.
        webSettings.allowFileAccess = false
        webSettings.savePassword = false
        webSettings.javaScriptEnabled = false
        webSettings.javaScriptCanOpenWindowsAutomatically = false
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        webView!!.setFadingEdgeLength(0)
        webView!!.isHorizontalFadingEdgeEnabled = true
        webView!!.isHorizontalScrollBarEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView!!.setOnLongClickListener(LongClickConsumer)
        webView!!.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Replaces the fundName title with the page's own title once loading finishes.
                titleView!!.setTitleText(view!!.title)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any SSL error cancels the load instead of proceeding.
                handler!!.cancel()
            }
        }
    }


    /**
     * Returning true consumes every long press, so the WebView's default long-press handling does
     * not run.
     */
    object LongClickConsumer : View.OnLongClickListener {

        override fun onLongClick(v: View?): Boolean {
            return true
        }
    }
}
