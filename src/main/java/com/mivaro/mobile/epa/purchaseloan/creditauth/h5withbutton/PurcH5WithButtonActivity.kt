/*
 * Shows a web page in a WebView above a bottom button that is disabled while the page loads and
 * enabled once the page is scrolled to the bottom. onCreate wires the button, reads the page
 * source and URL from the intent, configures the WebView, copies cookies from the Volley cookie
 * store into the WebView's CookieManager, and then loads the URL. Pressing the button reports
 * agreement and pressing back reports cancellation, both through the static
 * onPageFinishedListener, which the caller must assign before either happens. Statistics events
 * branch on the page source values "01" and "03".
 */
package com.mivaro.mobile.epa.purchaseloan.creditauth.h5withbutton

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.other.NetUtils
import com.mivaro.mobile.epa.NetworkKits.net.other.TimeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.config.AppConfig.UrlKeys
import com.mivaro.mobile.epa.rxdcommonsdk.util.ProgressDialogHelper
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdObservableWebView
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil

import kotlinx.android.synthetic.main.activity_purc_h5_with_button.*

import org.apache.http.client.CookieStore
import org.apache.http.cookie.Cookie

/**
 * Purc应用中内嵌展示Web页面的Activity
 */
class PurcH5WithButtonActivity : Activity() {

    /**
     * Assigned only in readIntentExtras when the intent has extras; setupWebView and
     * loadInitialPage read it, so it must be set before they run.
     */
    private lateinit var url: String
    /**
     * Only "01" and "03" produce statistics events, in both the click handler and onResume; any
     * other value records nothing.
     */
    private lateinit var fromPager: String
    /**
     * Becomes true at the first bottom-reached callback and is never reset, so
     * restoreScrollPosition can re-enable the button after a reload.
     */
    private var bottomReached = false
    /**
     * Last horizontal offset reported by the scroll listener, used by restoreScrollPosition.
     */
    private var scrollX = 0
    private var scrollY = 0
    /**
     * restoreScrollPosition does nothing unless this is true.
     */
    private var hasScrolled = false

    private val bottomClickListener = object : View.OnClickListener {

        override fun onClick(v: View?) {

            // A true result from dismissProgress consumes the click, so nothing else happens; the
            // button is handled only when it returns false.
            if (!ProgressDialogHelper.instance.dismissProgress(this@PurcH5WithButtonActivity)) {
                when (v!!.id) {
                    R.id.llBottom -> {
                        // onAgree runs before finish, so the caller receives the result while this
                        // activity is still finishing.
                        onPageFinishedListener.onAgree()
                        this@PurcH5WithButtonActivity.finish()
                        if ("01" == fromPager) {
                            StatisticsProcessorUtil.setCustomEventOnClick("clickno", getString(R.string.purc_statistic_click_credit_auth_agree))
                        } else if ("03" == fromPager) {
                            StatisticsProcessorUtil.setCustomEventOnClick("clickno", getString(R.string.purc_statistic_click_credit_auth_activation_agree))
                        }
                    }
                }
            }
        }
    }

    /**
     * Outcome callbacks: onAgree comes from the bottom button and onCancel from back navigation.
     */
    interface OnPageFinishedListener {

        fun onAgree()

        fun onCancel()
    }

    private fun initTitleBar() {

        commonTitleView.setTitle(R.string.rxd_title_headline_credit_auth)
        // The back icon goes through onBackPressed, so it also triggers onCancel.
        commonTitleView.setLeftButton(R.drawable.rxd_icon_back) { onBackPressed() }
    }

    private fun initBottomButton() {
        llBottom.setOnClickListener(bottomClickListener)
    }

    /**
     * If the extras bundle is null, both url and fromPager stay uninitialized; a missing fromPager
     * string throws at the non-null assertion.
     */
    private fun readIntentExtras() {

        val intent = intent
        val bundle = intent.extras

        if (bundle != null) {

            // 页面来源，用于区分统计埋点
            fromPager = bundle.getString("fromPager")!!
            // get(...).toString() accepts an extra of any type, not only a String.
            url = bundle.get(UrlKeys.instance.url)!!.toString()
        }
    }

    private fun setupWebView() {

        val owvContainer = findViewById<RxdObservableWebView>(R.id.owvContainer)
        // WebView设置
        val webSettings = owvContainer.settings
        // 禁止文件访问
        webSettings.allowFileAccess = false
        // The file-URL access settings exist only from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
        }
        //禁止WebView保存密码，不提示用户
        webSettings.savePassword = false
        // JS支持
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 启用内置缩放控件
        webSettings.builtInZoomControls = true
        // 使能支持缩放
        webSettings.setSupportZoom(true)
        // 去掉缩放控件
        webSettings.displayZoomControls = false
        // 缩放至屏幕大小
        webSettings.loadWithOverviewMode = true
        // 支持viewport
        webSettings.useWideViewPort = true
        // 设置文字缩放比例
        webSettings.textZoom = 150
        // 不使用缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // 取消所有渐变效果
        owvContainer.setFadingEdgeLength(0)
        // Horizontal scrollbars are turned off here and on again below, so in the end only the
        // horizontal one is enabled.
        owvContainer.isVerticalScrollBarEnabled = false
        owvContainer.isHorizontalScrollBarEnabled = false
        // 启用水平渐变边缘
        owvContainer.isHorizontalFadingEdgeEnabled = true
        // 启用水平滚动条
        owvContainer.isHorizontalScrollBarEnabled = true

        // 屏蔽长按事件
        owvContainer.setOnLongClickListener(ConsumeLongClickListener)

        // 设置滚动监听
        owvContainer.setScrollListener(object : RxdObservableWebView.OnScrollChangedListener {

            // Keeps the latest offsets so a later reload can scroll back to them.
            override fun onScrolling(scrollX: Int, scrollY: Int, lastScrollX: Int, lastScrollY:
            Int, totalWidth: Int, totalHeight: Int) {

                this@PurcH5WithButtonActivity.scrollX = scrollX
                this@PurcH5WithButtonActivity.scrollY = scrollY
            }

            override fun onScrollToTop(scrollX: Int, scrollY: Int, lastScrollX: Int, lastScrollY:
            Int, totalWidth: Int, totalHeight: Int) {
            }

            // Reaching the bottom is the only place the button becomes usable after
            // loadInitialPage disables it.
            override fun onScrollToBottom(scrollX: Int, scrollY: Int, lastScrollX: Int, lastScrollY: Int, totalWidth: Int, totalHeight: Int) {
                bottomReached = true
                this@PurcH5WithButtonActivity.scrollX = scrollX
                this@PurcH5WithButtonActivity.scrollY = scrollY
                setViewInteractive(llBottom, true)
            }
        })

        owvContainer.setWebViewClient(PageWebViewClient())
        // Every download link is passed to another app with ACTION_VIEW instead of being
        // downloaded here.
        owvContainer.setDownloadListener { downloadUrl, userAgent, contentDisposition, mimetype, contentLength ->
            val uri = Uri.parse(downloadUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        // Cookies are copied before loadInitialPage calls loadUrl, so the first request already
        // carries them.
        syncCookies(this, url)
    }

    /**
     * 加载页面信息
     */
    private fun loadInitialPage() {

        val owvContainer = findViewById<RxdObservableWebView>(R.id.owvContainer)
        owvContainer.loadUrl(url)
        // The button stays disabled until the bottom-reached callback or restoreScrollPosition
        // enables it.
        setViewInteractive(llBottom, false)
        restoreScrollPosition()
    }

    /**
     * 设置View交互性
     *
     * @param view 需要交互性设置的View
     * @param value true 可用；false 不可用
     */
    private fun setViewInteractive(view: View, value: Boolean) {

        view.isEnabled = value
        view.isClickable = value
    }

    /**
     * 恢复滚动到原位置
     */
    private fun restoreScrollPosition() {

        // Restores the saved offset and, if the bottom was already reached, re-enables the button
        // that loadInitialPage disabled.
        if (hasScrolled) {
            val owvContainer = findViewById<RxdObservableWebView>(R.id.owvContainer)
            owvContainer.scrollTo(scrollX, scrollY)
            if (bottomReached) {
                setViewInteractive(llBottom, true)
            }
        }

    }

    /**
     * Synchronized on this activity instance, so concurrent calls on the same activity copy
     * cookies one at a time.
     */
    @Synchronized
    fun syncCookies(context: Context, loadUrl: String) {
        // For a host that is an IP address, the address is used as it is; otherwise
        // NetUtils.getDomain reduces the host.
        val defaultDomain = extractDomain(loadUrl)
        // urlDomain is used only in the final log line; it falls back to defaultDomain when
        // loadUrl is empty.
        val urlDomain = if (TextUtils.isEmpty(loadUrl)) defaultDomain else NetUtils
                .obtainHost(loadUrl)

        val currentCookieStore = VolleyRequestController.getInstance().cookieStore
        // 执行cookie同步
        if (currentCookieStore != null) {
            val cookies = currentCookieStore.cookies
            // The loop walks a copy of the store's cookie list, not the store itself.
            val list = ArrayList<Cookie>(cookies)
            val cookieManager = CookieManager.getInstance() // 获取cookiemanager实例
            cookieManager.setAcceptCookie(true)
            try {
                for (cookie in list) {
                    var domain = cookie.domain
                    // A cookie with no domain is set under the domain taken from the page URL.
                    if (TextUtils.isEmpty(domain)) {
                        domain = defaultDomain
                    }
                    LogUtils.d("TAG", cookie.name + "=" + cookie.value + "_domain=" + domain)
                    // JSESSIONID (trimmed, any case), names containing "-1002" and values
                    // containing "DEL" are not copied to the WebView.
                    if ("JSESSIONID".equals(cookie.name.trim { it <= ' ' }, ignoreCase = true)) {
                        continue
                    }
                    if (cookie.name.contains("-1002")) {
                        continue
                    }
                    if (cookie.value.contains("DEL")) {
                        continue
                    }

                    // Builds a cookie header string; for example, name "a", value "1", path "/"
                    // and no expiry give "a=1;path=/", and an expiry adds "; expires=" plus the
                    // date formatted by TimeUtil.
                    val sb = StringBuilder()
                    sb.append(cookie.name).append("=").append(cookie.value).append(";")
                            .append("path").append("=").append(cookie.path)
                    if (null != cookie.expiryDate) {
                        sb.append("; expires=" + TimeUtil.formatCookieGMTDateToStr(cookie.expiryDate))
                    }
                    // Each cookie is set under its own domain, not under the page host.
                    cookieManager.setCookie(domain, sb.toString())
                }
            } catch (e: Exception) {
                // One exception ends the loop, so the cookies after the failing one are not
                // copied.
                LogUtils.logException(e)
            }

            LogUtils.d("TAG", "cookie=" + cookieManager.getCookie(urlDomain))
        }
    }

    /**
     * 抽取url中的domain部分
     */
    private fun extractDomain(loadUrl: String): String {
        // NetUtils.obtainHost pulls the host part out of the URL.
        var domain = NetUtils.obtainHost(loadUrl)
        if (!NetUtils.isIpAddress(domain)) {
            domain = NetUtils.getDomain(domain)
        }
        return domain
    }

    /**
     * The order matters: readIntentExtras must run before setupWebView and loadInitialPage, which
     * read url.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_purc_h5_with_button)

        // 初始化按钮事件
        initBottomButton()
        // 获取上个页面传递参数
        readIntentExtras()
        // 初始化标题栏
        initTitleBar()
        // 初始化控件
        setupWebView()
        // 加载页面内容
        loadInitialPage()

    }

    /**
     * The page name sent to statistics depends on fromPager; other values send nothing.
     */
    override fun onResume() {
        super.onResume()
        if ("01" == fromPager) {
            StatisticsProcessorUtil.onResume(this, getString(R.string.purc_statistic_page_credit_auth))
        } else if ("03" == fromPager) {
            StatisticsProcessorUtil.onResume(this, getString(R.string.purc_statistic_page_activation_auth))
        }
    }

    override fun onBackPressed() {

        // As with the button, a true result from dismissProgress consumes back and keeps the
        // activity open.
        if (!ProgressDialogHelper.instance.dismissProgress(this)) {
            onPageFinishedListener.onCancel()
            finish()
        }
    }

    /**
     * Most overrides just defer to WebViewClient; only the SSL error handler adds behavior.
     */
    class PageWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            // The load is cancelled on any SSL error, so pages with certificate problems are not
            // shown.
            handler!!.cancel()
        }
    }

    companion object {

        /**
         * Static, so one listener is shared by every instance; calling onAgree or onCancel before
         * it is assigned throws.
         */
        lateinit var onPageFinishedListener: OnPageFinishedListener

        private val ConsumeLongClickListener = object : View.OnLongClickListener {

            override fun onLongClick(v: View?): Boolean {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling never runs.
                return true
            }
        }
    }
}
