/*
 * Gates an action behind senior real-name authentication by reading the cached loan user info and
 * choosing a dialog or a callback. start must be called first: it stores the activity and result
 * listener in this singleton's lateinit fields, builds a SeniorAuthPresenter with this object as
 * its view, and then classifies the cached status. Depending on that status the user sees a
 * reviewing notice, a prompt leading to primary real-name entry, or a prompt leading to advanced
 * authentication, or the listener is told the check passed at once; any other status hands off to
 * the presenter while a progress spinner shows. After either authentication flow returns, the
 * cached user info is refreshed through a random-number exchange, but the status is not judged
 * again until start runs again.
 */
package com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth

import android.app.Activity
import android.content.Context
import android.view.View
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper
import com.mivaro.mobile.epa.advancedauth.ui.IAdvancedAuth
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy
import com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth.authinfo.SeniorAuthContract
import com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth.authinfo.SeniorAuthPresenter
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig
import com.mivaro.mobile.epa.purchaseloan.model.PurcUserInfoModel
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.constants.LoanConstants
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil

/**
 * 强制高级实名认证Manager
 *
 */
object SeniorAuthManager : SeniorAuthContract.SeniorAuthView {
    /**
     * Shared by every nested listener and dialog below and overwritten by each start call, so only
     * the most recent activity is used.
     */
    private lateinit var activity: Activity
    /**
     * Set only through onResult, not by initPresenter; the fallback branch of judgeAuthStatus
     * reads it, so reaching that branch before onResult has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountAuthStatusContractIPresenter: SeniorAuthContract.SeniorAuthListener
    /**
     * Receives onSeniorAuthPassed from the third status code and from showError; being lateinit,
     * both paths need start to have run.
     */
    private lateinit var onGotForceSeniorAuthResultListener: OnSeniorAuthResultListener

    /**
     * Only success is signalled here; every other outcome ends in a dialog or toast without
     * calling this listener.
     */
    interface OnSeniorAuthResultListener {
        fun onSeniorAuthPassed()
    }

    /**
     * Order matters: both fields are assigned before the presenter is built and before
     * judgeAuthStatus, which reads the activity and the listener.
     */
    fun start(activity: Activity, onGotForceSeniorAuthResultListener: OnSeniorAuthResultListener) {
        this.activity = activity
        this.onGotForceSeniorAuthResultListener = onGotForceSeniorAuthResultListener
        initPresenter()
        judgeAuthStatus(activity)
    }

    /**
     * The new presenter is not stored here; this object only learns of it if onResult is called
     * with it.
     */
    private fun initPresenter() {
        SeniorAuthPresenter(this)
    }


    //重新换取随机数并更新缓存的用户数据
    private fun doExchangeRmdNum(context: Context) {
        // The source type is carried into this library's own enum through its string form, and the
        // result arrives on ExchangeRmdNumCallback.
        ExchangeRmdNumUtil.exchangeRmdNum(
            AppConfig.AppState.userToken,
            ExchangeRmdNumUtil.SourceType.fromString(AppConfig.AppState.sourceType.toString()),
            AppConfig.AppState.userName,
            AppConfig.AppState.sdkVersion,
            context,
            AppConfig.AppState.cookieStore,
            ExchangeRmdNumCallback
        )
    }

    private object ExchangeRmdNumCallback : ExchangeRmdNumUtil.ExchangeRmdNumListener {
        override fun callBack(
            result: ExchangeRmdNumUtil.ExchangeRmdNumResult?,
            erni: ExchangeRmdNumInterface?,
            s: String?
        ) {
            // Overwrites the cached loan info with a model built from the returned interface,
            // whatever the result value or message; the next judgeAuthStatus call reads this new
            // cache.
            AppConfig.LoanCache.loanInfo = PurcUserInfoModel(erni)
        }
    }

    /**
     * 判断是否做高级实名认证
     *  isExistsAdvanced：审核中，不允许做进一步操作
     *  first：做普通实名认证
     *  second：做高级实名认证
     *  third：直接回调认证结果
     *  其他：重新查询认证状态
     */
    private fun judgeAuthStatus(context: Context) {
        LogUtils.e(
            "~~~jdoe~~~ >>> judgeAuthStatus() >>> ",
            AppConfig.LoanCache.loanInfo.existsAdvanced.toString()
        )
        // A pending review wins over every authFlagSimple value: for example, existsAdvanced true
        // together with the third code still shows the reviewing notice and never reports success.
        if (AppConfig.LoanCache.loanInfo.existsAdvanced) {
            hideLoading()
        } else {
            LogUtils.e(
                "~~~jdoe~~~ >>> judgeAuthStatus() >>> ",
                AppConfig.LoanCache.loanInfo.authFlagSimple
            )
            val authFlag = AppConfig.LoanCache.loanInfo.authFlagSimple

            // authFlagSimple is matched against the three constants; any other value falls through
            // to the presenter lookup.
            when (authFlag) {
                LoanConstants.INSTANCE.primaryCodeFirst -> onBack()
                LoanConstants.INSTANCE.primaryCodeSecond -> showLoading()
                LoanConstants.INSTANCE.primaryCodeThird -> onGotForceSeniorAuthResultListener.onSeniorAuthPassed()
                else -> {
                    // Asks the presenter to resolve the status and shows a spinner; the view
                    // callbacks below each dismiss it before showing their own result.
                    accountAuthStatusContractIPresenter.onFinished()
                    ProgressViewDialog.getInstance().showProgressDialog(activity)
                }
            }
        }


    }

    /**
     * Presenter registration hook; it must run before the fallback branch of judgeAuthStatus is
     * reached.
     */
    override fun onResult(iPresenter: SeniorAuthContract.SeniorAuthListener) {
        accountAuthStatusContractIPresenter = iPresenter
    }

    /**
     * Dismisses the spinner before the toast so the message is not left behind a progress dialog.
     */
    override fun showMessage(msg: String) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        ToastUtil.showMessage(msg)
    }


    /**
     * Click handler for the onBack prompt: records a click statistic, then opens primary real-name
     * entry with the cached token, user name and the request controller's cookie store.
     */
    private object RealNameClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            StatisticsProcessorUtil.setCustomEventOnClick(
                "clickno",
                ResUtil.getString(
                    activity,
                    com.mivaro.mobile.epa.purchaseloan.R.string.purc_statistic_click_open_need_senior_auth
                )
            )
            PrimaryRealNameProxy.gotoRealName(
                AppConfig.AppState.userToken,
                PrimaryRealNameProxy.SourceType.fromString(AppConfig.AppState.sourceType.toString()),
                AppConfig.AppState.userName,
                activity,
                VolleyRequestController.getInstance().cookieStore,
                "206", "206", AppConfig.AppState.sdkVersion, false, RealNameResultListener
            )
        }

        private object RealNameResultListener : PrimaryRealNameProxy.PrimaryRealNameListener {
            override fun callBack(
                result: PrimaryRealNameProxy.PrimaryRealNameResult?,
                hasRealNamed: Boolean,
                occurredError: String?
            ) {
                // Only a completed entry updates the cache: it is first rebuilt from
                // ExchangeRmdNumUtil.getUser() and then refreshed again through the exchange; a
                // false flag or an error string leaves everything unchanged.
                if (hasRealNamed) { //如果做完实名录入
                    //使用实名返回的数据进行数据绑定
                    AppConfig.LoanCache.loanInfo = PurcUserInfoModel(
                        ExchangeRmdNumUtil.getUser()
                    )
                    doExchangeRmdNum(activity)
                }
            }
        }
    }

    /**
     * Click handler for the reviewing notice; it only records the click statistic and starts no
     * flow.
     */
    private object ReviewingClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            StatisticsProcessorUtil.setCustomEventOnClick(
                "clickno", ResUtil.getString(
                    activity,
                    com.mivaro.mobile.epa.purchaseloan.R.string.purc_statistic_click_open_senior_auth_reviewing
                )
            )
        }
    }

    /**
     * Click handler for the showLoading prompt: records the same statistic string as the real-name
     * handler, then starts advanced authentication.
     */
    private object AdvancedAuthClickListener : View.OnClickListener {


        override fun onClick(v: View?) {
            StatisticsProcessorUtil.setCustomEventOnClick(
                "clickno",
                ResUtil.getString(
                    activity,
                    com.mivaro.mobile.epa.purchaseloan.R.string.purc_statistic_click_open_need_senior_auth
                )
            )
            // The outcome of this call arrives on AdvancedAuthResultListener.
            AdvancedAuthHelper.instance.doAdvancedRealName(
                activity,
                AppConfig.AppState.userToken,
                SourceConfig.SourceType.SN_ANDROID,
                AppConfig.AppState.userName,
                "4",
                "", AppConfig.AppState.cookieStore,
                AdvancedAuthResultListener
            )
        }

        private object AdvancedAuthResultListener : AdvancedAuthHelper.AuthResultListener {
            override fun update(result: IAdvancedAuth.AuthResult?) {
                if (result != null) {
                    when (result) {
                        // Only FAILURE and ABORT produce a toast; other results, and a null
                        // result, pass silently.
                        IAdvancedAuth.AuthResult.FAILURE -> ToastUtil.showMessage("高级实名失败")
                        IAdvancedAuth.AuthResult.ABORT -> ToastUtil.showMessage("高级实名取消")
                        else -> {
                        }
                    }
                }
                // Runs for every outcome, including null and failure, so the cache is refreshed
                // even after a failed or cancelled attempt.
                doExchangeRmdNum(activity)
            }
        }
    }

    /**
     * Shown for the first status code: dismisses any spinner and shows the prompt whose click
     * listener is RealNameClickListener.
     */
    override fun onBack() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        RxdCommonDialog.show3(
            activity.fragmentManager,
            "开通乐业贷需要首先完成示例公司高级实名认证",
            ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_blank_string),
            ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_blank_string),
            "取消",
            "去实名",
            null,
            RealNameClickListener,
            true
        )
    }

    /**
     * Shown for the second status code: same text as onBack, but the click listener is
     * AdvancedAuthClickListener.
     */
    override fun showLoading() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        RxdCommonDialog.show3(
            activity.fragmentManager,
            "开通乐业贷需要首先完成示例公司高级实名认证",
            ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_blank_string),
            ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_blank_string),
            "取消",
            "去实名",
            null,
            AdvancedAuthClickListener,
            true
        )
    }

    /**
     * Shown when existsAdvanced is true: a notice whose click listener only records the statistic.
     */
    override fun hideLoading() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        RxdCommonDialog.show3(
            activity.fragmentManager,
            "高级实名审核中，请稍后再试",
            ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_blank_string),
            ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_blank_string),
            ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_blank_string),
            ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_confirm),
            null,
            ReviewingClickListener,
            true
        )
    }

    /**
     * Dismisses the spinner and then calls onSeniorAuthPassed, so this path reports success to the
     * caller just as the third status code does.
     */
    override fun showError() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        onGotForceSeniorAuthResultListener.onSeniorAuthPassed()

    }
}
