/*
 * Builds an Intent for showing a web page and starts it, either aimed at
 * PurcH5DisplayAndroidWebviewActivity or left for Android to resolve by its action string.
 * startH5Display packs the page settings into extras under the key fields. launchIntent then
 * installs the title-bar callback on the activity's static listener and calls startActivity. The
 * key fields are mutable, and the receiving side must read with the same values for the extras to
 * be found.
 */
package com.mivaro.mobile.epa.purchaseloan.kit.h5display

import android.content.Context
import android.content.Intent
import com.mivaro.mobile.epa.kits.utils.LogUtils

object H5DisplayHelper {
    @JvmField var sourceKey = "source"
    @JvmField var urlKey = "url"
    @JvmField var backUrlKey = "backUrl"
    @JvmField var titleKey = "title"
    @JvmField var leftBtnKey = "leftBtn"
    @JvmField var rightBtnKey = "rightBtn"
    @JvmField var isTitleHideKey = "isTitleHide"
    @JvmField var canWebviewAutoScrollKey = "canWebviewAutoScroll"

    @JvmField var phoneGangFromActivatePage = "phoneGangFromActivate"

    const val phoneGangFromSettingPage = "phoneGangFromSetting"
    const val phoneGangFromPreCreditQuotaApplyPage = "phoneGangFromPreCreditQuotaApply"
    const val aboutWaywardLoanPage = "aboutWaywardLoan"

    @JvmField var androidAction = "android"
    @JvmField var ucAction = "uc"


    /**
     * Every argument has a default, so callers name only what they need; for example
     * startH5Display(ctx, url = u) uses the android action, with empty strings for all other text
     * and false for both flags.
     */
    @JvmStatic
    fun startH5Display(
            context: Context,
            webviewType: String = androidAction,
            source: String = "",
            url: String = "",
            backUrl: String = "",
            titleBarTitle: String = "",
            titleBarLeftBtn: String = "",
            titleBarRightBtn: String = "",
            isTitleHide: Boolean = false,
            canWebviewAutoScroll: Boolean = false,
            callback: H5DisplayCallback? = null) {
        // The action doubles as the webview type, which launchIntent reads back to choose the
        // target.
        val intent = Intent(webviewType).apply {
            putExtra(sourceKey, source)
            putExtra(urlKey, url)
            putExtra(backUrlKey, backUrl)
            putExtra(titleKey, titleBarTitle)
            putExtra(leftBtnKey, titleBarLeftBtn)
            putExtra(rightBtnKey, titleBarRightBtn)
            putExtra(isTitleHideKey, isTitleHide)
            putExtra(canWebviewAutoScrollKey, canWebviewAutoScroll)
        }
        launchIntent(context, intent, callback)
    }


    private fun launchIntent(context: Context, intent: Intent, callback: H5DisplayCallback?) {
        LogUtils.e("~~~jdoe~~~ >>> startH5DisplayActivity() >>> Url", intent.extras.getString(urlKey))
        // The listener is set for both webview types and replaces whatever an earlier launch
        // installed, so only the latest callback receives button clicks.
        PurcH5DisplayAndroidWebviewActivity.listener = H5DisplayCallbackAdapter(callback)
        val action = intent.action

        // Any action other than androidAction, including ucAction, is started without an explicit
        // class.
        if (action == androidAction)
            intent.setClass(context, PurcH5DisplayAndroidWebviewActivity::class.java)
        else if (action == ucAction) {
            // uc 类型不指定目标 Activity
        }

        context.startActivity(intent)
    }


    interface H5DisplayCallback {
        fun onLeftBtnClick()
        fun onRightBtnClick()
    }

    /**
     * 头图栏按钮回调监听器 代理
     * H5DisplayHelper.H5DisplayCallback -> PurcH5DisplayAndroidWebviewActivity.ActivityListener
     */
    class H5DisplayCallbackAdapter(private val callback: H5DisplayCallback?) : PurcH5DisplayAndroidWebviewActivity.ActivityListener {
        /**
         * onConfirm forwards to onLeftBtnClick and onBack to onRightBtnClick; with a null callback
         * both just return Unit.
         */
        override fun onConfirm() = callback?.onLeftBtnClick() ?: Unit
        override fun onBack() = callback?.onRightBtnClick() ?: Unit
    }

}
