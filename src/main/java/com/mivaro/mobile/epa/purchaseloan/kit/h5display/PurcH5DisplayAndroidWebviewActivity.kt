/*
 * Shows a web page, passed in through Intent extras, in a WebView under a title bar. onCreate
 * calls readIntentExtras, setupTitleBar, setupWebView and loadPage in that order, and the later
 * steps and the WebView callbacks read the fields the first step fills. Before the first load,
 * setupWebView copies cookies from the Volley cookie store into the WebView CookieManager. Each
 * navigation goes through handleUrlOverride, which closes the screen when backUrl appears in the
 * URL, hands tel: and non-web schemes to other apps, and otherwise loads the URL in the view. The
 * result goes to the static companion listener: onConfirm for one source and backUrl combination,
 * and onBack when the back key finds no WebView history left.
 */
package com.mivaro.mobile.epa.purchaseloan.kit.h5display

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.other.NetUtils
import com.mivaro.mobile.epa.NetworkKits.net.other.TimeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.config.H5Urls
import com.mivaro.mobile.epa.rxdcommonsdk.util.ProgressDialogHelper
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdObservableWebView

import kotlinx.android.synthetic.main.activity_purc_h5_display_android_webview.*

/**
 * H5展示页（DisplayActivity）
 */
class PurcH5DisplayAndroidWebviewActivity : Activity() {
    // Compared with H5DisplayHelper.phoneGangFromActivatePage in finishByBackUrl to decide whether
    // listener.onConfirm is called.
    private lateinit var source: String
    // These lateinit fields are assigned only in readIntentExtras, so reading them before onCreate
    // reaches that step throws UninitializedPropertyAccessException.
    private lateinit var url: String
    private lateinit var titleText: String
    private lateinit var leftBtnText: String
    private lateinit var rightBtnText: String
    private var titleHidden: Boolean = false
    private var autoScroll: Boolean = false
    // The scroll listener overwrites these with deltaX and deltaY, and loadPage scrolls to them;
    // during onCreate they are still 0.
    private var scrollX: Int = 0
    private var scrollY: Int = 0
    // Reset to false in readIntentExtras and read only by loadPage.
    private var scrollRestored: Boolean = false
    // Matched as a substring of every overridden navigation URL; an empty value turns the match
    // off.
    private lateinit var backUrl: String

    // @Synchronized locks on the activity instance, so overlapping calls cannot interleave their
    // writes to CookieManager.
    @Synchronized
    fun syncCookies(context: Context, loadUrl: String) {
        val fullDomain = extractDomain(loadUrl)
        // If loadUrl is empty, shortHost falls back to fullDomain. shortHost is used only by the
        // final log check.
        val shortHost = if (TextUtils.isEmpty(loadUrl)) fullDomain else NetUtils.obtainHost(loadUrl)

        // Returns without touching CookieManager when there is no cookie store.
        val cookieStore = VolleyRequestController.getInstance().cookieStore ?: return
        // Copies the list, so the loop works on a snapshot of the store.
        val cookies = ArrayList(cookieStore.cookies)
        val cookieManager = CookieManager.getInstance().apply { setAcceptCookie(true) }

        try {
            // Each cookie that passes the three filters becomes one Set-Cookie style string, set
            // under its own domain, or under fullDomain when it has none. return@forEach moves on
            // to the next cookie.
            cookies.forEach { cookie ->
                val domain = if (TextUtils.isEmpty(cookie.domain)) fullDomain else cookie.domain

                LogUtils.d("TAG", "${cookie.name}_domain=${domain}")
                // The trim strips spaces and control characters at both ends, and the comparison
                // ignores case, so " jsessionid " is also skipped.
                if ("JSESSIONID".equals(cookie.name.trim { it <= ' ' }, true)) return@forEach
                if (cookie.name.contains("-1002")) return@forEach
                if (cookie.value.contains("DEL")) return@forEach

                // 拼 Set-Cookie 行
                val cookieBuilder = StringBuilder().apply {
                    // Example: name a, value 1 and path / give "a=1;path=/", followed by ";
                    // expires=<GMT date>" only when expiryDate is not null.
                    append(cookie.name).append("=").append(cookie.value).append(";")
                    append("path").append("=").append(cookie.path)
                    cookie.expiryDate?.let {
                        append("; expires=").append(TimeUtil.formatCookieGMTDateToStr(it))
                    }
                }

                cookieManager.setCookie(domain, cookieBuilder.toString())
            }
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        // Logs only whether CookieManager now returns any cookie for shortHost.
        LogUtils.d("TAG", "cookie set=" + !TextUtils.isEmpty(cookieManager.getCookie(shortHost)))
    }


    // The dialog cannot be cancelled, so the page's alert stays pending until OK is tapped, which
    // confirms the JsResult.
    private fun showJsAlert(message: String?, result: JsResult?) {
        val alertBuilder =  AlertDialog.Builder(this@PurcH5DisplayAndroidWebviewActivity)
        alertBuilder.setTitle("提示")
        alertBuilder.setMessage(message)
        alertBuilder.setPositiveButton(android.R.string.ok, ConfirmClickListener(result) )
        alertBuilder.setCancelable(false)
        alertBuilder.create()
        alertBuilder.show()
    }

    companion object {
        /**
         * Static, so every instance shares it. The caller has to set it before starting the
         * activity to receive onConfirm or onBack.
         */
        var listener: ActivityListener? = null
    }

    interface ActivityListener {
        fun onConfirm()
        fun onBack()
    }

    // An IP address host is returned unchanged; any other host is passed through
    // NetUtils.getDomain.
    private fun extractDomain(url: String): String {
        var domain = NetUtils.obtainHost(url)
        if (! NetUtils.isIpAddress(domain)) domain = NetUtils.getDomain(domain)
        return domain
    }

    private inner class JsAlertChromeClient : WebChromeClient() {
        /**
         * Returning true tells the WebView the app shows the alert itself, so the WebView's own
         * dialog is not shown.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            this@PurcH5DisplayAndroidWebviewActivity.showJsAlert(message, result)
            return true
        }
    }

    private class ConfirmClickListener(val result: JsResult?) : DialogInterface.OnClickListener {
        /**
         * With a null result, the click only closes the dialog.
         */
        override fun onClick(di: DialogInterface?, i: Int) {
            result?.confirm()
        }
    }

    //2、读取传参
    private fun readIntentExtras() {
        // extras!! throws a NullPointerException if the activity is started without extras. A
        // missing string key becomes "" and a missing flag becomes false.
        val extras: Bundle?  = intent.extras
        source = extras!!.getString(H5DisplayHelper.sourceKey, "")
        url = extras.getString(H5DisplayHelper.urlKey, "")
        titleText = extras.getString(H5DisplayHelper.titleKey, "")
        leftBtnText = extras.getString(H5DisplayHelper.leftBtnKey, "")
        rightBtnText = extras.getString(H5DisplayHelper.rightBtnKey, "")
        titleHidden = extras.getBoolean(H5DisplayHelper.isTitleHideKey, false)
        autoScroll = extras.getBoolean(H5DisplayHelper.canWebviewAutoScrollKey, false)
        backUrl = extras.getString(H5DisplayHelper.backUrlKey, "")
        scrollRestored = false
    }
    //3、配置标题栏
    private fun setupTitleBar() {
        commonTitleView.setTitleText(titleText)
        // If dismissProgress returns true, the tap only closes the progress dialog. Otherwise it
        // runs the same path as the back key.
        commonTitleView.setLeftButton(R.drawable.rxd_icon_back, View.OnClickListener {
            if (ProgressDialogHelper.instance.dismissProgress(this)) {
                return@OnClickListener
            }
            onBackPressed()
        })
        commonTitleView.setRightText(rightBtnText, View.OnClickListener {
                if (ProgressDialogHelper.instance.dismissProgress(this)) return@OnClickListener
            })

        commonTitleView.setTitleBarFlag(true)
        // GONE also removes the title bar's space from the layout.
        commonTitleView.visibility = if (this.titleHidden) View.GONE else View.VISIBLE
    }
    //4、配置webview
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        owvContainer.settings.apply {
            allowFileAccess = false
            // Both file-URL flags exist only from API 16, so they are set behind this check.
            if (Build.VERSION.SDK_INT >= 16) {
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }
            savePassword = false
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = true
            setSupportZoom(true)
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            textZoom = 100
            cacheMode = 2
            userAgentString = "${userAgentString}; ExampleCreditApp/1.6.0"
        }


        owvContainer.fadingEdgeLength=0
        owvContainer.isVerticalScrollBarEnabled = false
        owvContainer.isHorizontalScrollBarEnabled = false
        owvContainer.isHorizontalFadingEdgeEnabled = true
        owvContainer.isHorizontalScrollBarEnabled = true

        // Consuming long presses keeps the WebView's own long-press handling from running.
        owvContainer.setOnLongClickListener(ConsumeLongClickListener)
        owvContainer.setScrollListener(object : RxdObservableWebView.OnScrollChangedListener {
            override fun onScrolling(deltaX: Int, deltaY: Int, translateX: Int, translateY: Int, maxOverScrollX: Int, maxOverScrollY: Int) {
                scrollX = deltaX
                scrollY = deltaY
            }

            override fun onScrollToTop(deltaX: Int, deltaY: Int, translateX: Int, translateY: Int, maxOverScrollX: Int, maxOverScrollY: Int) {}

            override fun onScrollToBottom(deltaX: Int, deltaY: Int, translateX: Int, translateY: Int, maxOverScrollX: Int, maxOverScrollY: Int) {
                scrollX = deltaX
                scrollY = deltaY
            }
        })

        // Navigation, SSL and title handling are all routed through this client.
        owvContainer.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // The title passed in the extras wins. Only when it is empty is the page's own
                // title used, and if reading it throws, the empty title stays.
                var title = titleText
                if (TextUtils.isEmpty(title) && view != null) {
                    try {
                        title = view.title
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                    }
                }
                commonTitleView.setTitleText(title)
                try {
                    super.onPageFinished(view, url)
                } catch (e: Exception) {
                    LogUtils.logException(e)
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Every SSL error cancels the load; the handler never proceeds.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = handleUrlOverride(view, url)
        }

        owvContainer.webChromeClient = JsAlertChromeClient()
        // 下载链接交给外部应用打开
        owvContainer.setDownloadListener(DownloadListener { url, _, _, _, _ ->
            val uri = Uri.parse(url)
            // Downloads are opened with ACTION_VIEW. If no app can handle them, the exception is
            // logged and nothing else happens.
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                LogUtils.logException(e)
            }
        })

        // Runs after the WebView is configured but before loadPage calls loadUrl, so the first
        // request already carries the copied cookies. This depends on the call order in onCreate.
        syncCookies(this, url)
    }

    //5、从传入的url加载页面
    private fun loadPage() {
        owvContainer.loadUrl(url)
        // When called from onCreate, both offsets are still 0, so this scrolls to the top-left.
        if (this.autoScroll) {
            owvContainer.scrollTo(this.scrollX, this.scrollY)
            if (!scrollRestored) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purc_h5_display_android_webview)
        this.readIntentExtras()
        this.setupTitleBar()
        this.setupWebView()
        this.loadPage()
    }

    private fun handleUrlOverride(view: WebView?, url: String?): Boolean {
        return when {
            TextUtils.isEmpty(url) -> {
                ToastUtil.showMessage("url不能为空，稍后重试！")
                false
            }
            (!TextUtils.isEmpty(backUrl) && url != null && url.contains(backUrl)) -> {
                finishByBackUrl()
                true
            }
            (handleTel(url?:"") || openExternalApp(url?:"")) -> true
            else -> {
                // When the hit-test type is UNKNOWN_TYPE, the WebView loads the URL itself. Any
                // other type loads it explicitly through loadUrlInView.
                if (hitTestType(view, url) == WebView.HitTestResult.UNKNOWN_TYPE) {
                    false
                } else {
                        loadUrlInView(view, url)
                        true
                }
            }
        }
    }

    private fun finishByBackUrl() {
        // Every branch ends in finish(). listener.onConfirm is called first only when backUrl
        // equals dhbUrl or sjmhUrl and source equals phoneGangFromActivatePage.
        when {
            this.backUrl == H5Urls.INSTANCE.dhbUrl || this.backUrl == H5Urls.INSTANCE.sjmhUrl -> {
                if (this.source == H5DisplayHelper.phoneGangFromActivatePage) {
                    listener?.onConfirm()
                    finish()
                } else {
                    finish()
                }
            }
            this.backUrl == H5Urls.INSTANCE.doneThenCloseUrl || this.backUrl == H5Urls.INSTANCE.lydGoBackUrl -> finish()
            else -> finish()
        }
    }

    private fun openExternalApp(url: String): Boolean {
        if (TextUtils.isEmpty(url)) return false
        // The "http" prefix test already matches https URLs. Anything else, such as mailto:, is
        // offered to other apps as an ACTION_VIEW intent.
        if
        (url.startsWith("http") || url.startsWith("https") // http/https
                || url.startsWith("ftp")) return false
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The intent is started only if some activity resolves it, so a scheme no app
                // handles returns false instead of throwing.
                return if (canResolveIntent(intent)){
                    this@PurcH5DisplayAndroidWebviewActivity.startActivity(intent)
                    true
                } else {
                    false
                }
            } catch (ignored: Exception) {
                // Any exception from parsing or starting the intent yields false, and the URL then
                // goes on to the hit-test branch.
                return false
        }
    }

    private fun handleTel(url: String): Boolean {
        // Any tel: URL returns true, even when no dialer exists, so the WebView never tries to
        // load it.
        return if (url.startsWith("tel:")) {
            try {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                LogUtils.logException(e)
            }
            true
        } else {
            false
        }
    }

    private fun canResolveIntent(intent: Intent): Boolean {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the category
        // that startActivity adds to implicit intents.
        val packageInfoList = application.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return packageInfoList.size > 0
    }

    private fun hitTestType(view: WebView?, url: String?): Int {
        // A null view yields 1. Since that is not UNKNOWN_TYPE, the caller then calls
        // loadUrlInView, which does nothing for a null view.
        val hitTestResult = view?.hitTestResult ?: return 1
        return hitTestResult.type
    }

    private fun loadUrlInView(view: WebView?, url: String?) {
        // With a null view this is a no-op, but the caller still returns true.
        view?.loadUrl(url)
    }

    override fun onBackPressed() {
        // Steps back through WebView history first. listener.onBack and finish run only when no
        // history is left, and this also covers the title-bar back button.
        if (owvContainer.canGoBack()) owvContainer.goBack()
        else {
            listener?.onBack()
            finish()
        }
    }

}
