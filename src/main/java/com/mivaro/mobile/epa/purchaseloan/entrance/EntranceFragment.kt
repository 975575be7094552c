/*
 * Drives the entrance of the purchase-loan flow: onCreate registers listeners on the
 * LoginController singleton and then requests a trust login. A successful login caches a
 * PurcUserInfoModel, builds an EntrancePresenter and queries three switches whose flags go into
 * the config2 LoanCache, after which presenter.onFinished() is called. The view methods of
 * EntranceContract then either replace the content fragment, open another screen or flow, or show
 * an error. Each of those methods first calls ProgressDialogHelper's dismissProgress and returns
 * at once when it yields true. A rotating loading image runs from onViewCreated until onPause or
 * onDestroy.
 */
package com.mivaro.mobile.epa.purchaseloan.entrance

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.activation.PurcActivationLauncher
import com.mivaro.mobile.epa.purchaseloan.base.BaseFragment
import com.mivaro.mobile.epa.purchaseloan.config.AppConfig
import com.mivaro.mobile.epa.purchaseloan.config.H5Urls
import com.mivaro.mobile.epa.purchaseloan.creditauth.twotimescredit.TwoTimesOfCreditActivity
import com.mivaro.mobile.epa.purchaseloan.login.LoginController
import com.mivaro.mobile.epa.purchaseloan.home.PurcHomeActivity
import com.mivaro.mobile.epa.purchaseloan.home.PurcHomeEvent
import com.mivaro.mobile.epa.purchaseloan.home.ui.ErrorFragment
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper
import com.mivaro.mobile.epa.purchaseloan.kit.switchquery.SwitchQueryManager
import com.mivaro.mobile.epa.purchaseloan.model.PurcSwitchModel
import com.mivaro.mobile.epa.purchaseloan.model.PurcUserInfoModel
import com.mivaro.mobile.epa.purchaseloan.open.PurcAuditFragment
import com.mivaro.mobile.epa.purchaseloan.open.PurcAuditResultFailFragment
import com.mivaro.mobile.epa.purchaseloan.open.PurcOpenLauncher
import com.mivaro.mobile.epa.purchaseloan.smsverify.LoginSmsVerifyPresenter
import com.mivaro.mobile.epa.purchaseloan.smsverify.SmsVerifyHelper
import com.mivaro.mobile.epa.purchaseloan.smsverify.SmsVerifyLauncher
import com.mivaro.mobile.epa.rxdcommonsdk.util.ProgressDialogHelper
import com.mivaro.mobile.epa.switchmodule.SwitchProxy
import com.mivaro.mobile.epa.switchmodule.connector.SwitchDate
import kotlinx.android.synthetic.main.fragment_purc_entrance.*
import org.greenrobot.eventbus.EventBus

class EntranceFragment : BaseFragment(), EntranceContract.EntranceView {

    /**
     * Kept so onCreateView can return the earlier view when it is called without an inflater.
     */
    private lateinit var rootView: View
    /**
     * Assigned only through onResult; the switch-query callback reads it, so onResult must have
     * run before that callback fires or lateinit access throws.
     */
    private lateinit var presenter: EntranceContract.EntranceListener
    /**
     * Null until startLoadingAnimation runs; the safe call in stopLoadingAnimation makes stopping
     * before any start a no-op.
     */
    private var loadingAnimator: ObjectAnimator? = null

    override fun onResult(presenter: EntranceContract.EntranceListener) {
        this.presenter = presenter
    }

    override fun showMessage(msg: String) {
        if (ProgressDialogHelper.instance.dismissProgress(activity)) {
            return
        }
        // When an ErrorFragment already fills fl_fragment_content, the message is sent to it as a
        // PurcHomeEvent on the EventBus instead of stacking a second error page; otherwise a new
        // ErrorFragment gets the text under the "errorMsg" argument.
        if (fragmentManager.findFragmentById(R.id.fl_fragment_content) is ErrorFragment) {
            EventBus.getDefault().post(PurcHomeEvent("1", msg))
        } else {
            val fragmentReplace = ErrorFragment()
            val bundle = Bundle()
            bundle.putString("errorMsg", msg)
            fragmentReplace.arguments = bundle
            replaceFragment(fragmentReplace, "PurcHomeErrorFragment")
        }
        // Runs on both branches, so the message is also shown through ToastUtil when the error
        // page is present.
        ToastUtil.showMessage(msg)
    }

    /**
     * Opens PurcHomeActivity and finishes the host activity, so Back from the home screen does not
     * return to this entrance.
     */
    override fun showEmpty() {
        if (ProgressDialogHelper.instance.dismissProgress(activity)) {
            return
        }
        startActivity(Intent(activity, PurcHomeActivity::class.java))
        activity.finish()
    }

    override fun onRetry() {
        if (ProgressDialogHelper.instance.dismissProgress(activity)) {
            return
        }
        startActivity(Intent(activity, TwoTimesOfCreditActivity::class.java))
        activity.finish()
    }

    /**
     * Starts activation; the host activity is finished only when onActivated reports, so leaving
     * activation any other way keeps this screen.
     */
    override fun showError() {
        if (ProgressDialogHelper.instance.dismissProgress(activity)) {
            return
        }
        PurcActivationLauncher.open(activity, object : PurcActivationLauncher.OpenResultListener {
            override fun onActivated() {
                activity.finish()
            }
        })
    }

    /**
     * Starts the open flow and finishes the host activity on both onFinished and onCancelled, so
     * this entrance never stays after that flow ends.
     */
    override fun showLoading() {
        if (ProgressDialogHelper.instance.dismissProgress(activity)) {
            return
        }
        PurcOpenLauncher.launch(activity, object : PurcOpenLauncher.OpenResultListener {
            override fun onFinished() {
                activity.finish()
            }

            override fun onCancelled() {
                activity.finish()
            }
        })
    }

    override fun hideLoading() {
        if (ProgressDialogHelper.instance.dismissProgress(activity)) {
            return
        }
        replaceFragment(PurcAuditResultFailFragment(), PurcAuditResultFailFragment.tag)
    }

    override fun showContent() {
        if (ProgressDialogHelper.instance.dismissProgress(activity)) {
            return
        }
        // The audit page is built with the code "01" and registered under PurcAuditFragment.tag.
        replaceFragment(PurcAuditFragment.newInstance("01"), PurcAuditFragment.tag)
    }

    /**
     * Only constructs the presenter with this view; the instance is not kept here, and the
     * presenter field is filled only through onResult.
     */
    private fun initPresenter() {
        EntrancePresenter(this)
    }

    /**
     * Every LoginController listener is registered before requestTrustLogin at the end, so all of
     * them are in place before the request is sent.
     */
    private fun initListeners() {
        LoginController.instance.addListener(object : LoginController.LoginStateListener {
            override fun onResult(result: Boolean) {
                // The login result can arrive after the fragment is detached, when activity would
                // be null; such results are dropped.
                if (!isAdded) {
                    return
                }
                if (result) {
                    // 登录接口成功
                    val loanInfoModel = PurcUserInfoModel(LoginController.instance.getRmdNumInterface())
                    // Written before initPresenter and querySwitches, so the user info is cached
                    // before the presenter is created and the switches are queried.
                    com.mivaro.mobile.epa.purchaseloan.config2.AppConfig.LoanCache.loanInfo = loanInfoModel

                    initPresenter()

                    querySwitches()
                } else {
                    // 登录接口未成功
                    if (ProgressDialogHelper.instance.dismissProgress(activity)) {
                        return
                    }
                    activity.finish()
                }
            }
        })

        LoginController.instance.setLogonListener(object : LoginController.OnLogonRequiredListener {
            override fun onLogonRequired() {
                // The toast comes before the dismissProgress check, so it appears even when the
                // method returns early.
                ToastUtil.showMessage("请先登录！")
                if (ProgressDialogHelper.instance.dismissProgress(activity)) {
                    return
                }
                activity.finish()
            }
        })

        LoginController.instance.setFailListener(object : LoginController.OnFailListener {
            override fun onFail(url: String) {
                if (ProgressDialogHelper.instance.dismissProgress(activity)) {
                    return
                }
                // A failure page opens with doneThenCloseUrl as its back target, while the success
                // page below opens with no back URL.
                H5DisplayHelper.startH5Display(activity, url = url, backUrl = H5Urls.INSTANCE.doneThenCloseUrl)
            }
        })

        LoginController.instance.setSuccessListener(object : LoginController.OnSuccessListener {
            override fun onSuccess(url: String) {
                if (ProgressDialogHelper.instance.dismissProgress(activity)) {
                    return
                }
                H5DisplayHelper.startH5Display(activity, url = url)
            }
        })

        LoginController.instance.setSmsListener(object : LoginController.OnSmsRequiredListener {
            override fun onSmsRequired(bindMobile: String, smsLoginTicket: String) {
                if (ProgressDialogHelper.instance.dismissProgress(activity)) {
                    return
                }
                // Ticket, MAC address, device id and bound mobile are all stored in
                // SmsVerifyHelper's shared state before the verification screen is launched.
                SmsVerifyHelper.SmsLoginKeys.SmsLoginState.loginTicket = smsLoginTicket
                val macAddress = DeviceInfoUtil.getMacAddress(activity)
                SmsVerifyHelper.SmsLoginKeys.SmsLoginState.clientMAC = macAddress
                val deviceId = DeviceInfoUtil.getDeviceId(activity)
                SmsVerifyHelper.SmsLoginKeys.SmsLoginState.deviceId = deviceId

                SmsVerifyHelper.bindMobile = bindMobile

                SmsVerifyLauncher.launch(activity, LoginSmsVerifyPresenter(), object : SmsVerifyLauncher.OnSmsVerifyResultListener {
                    // The verification outcome goes back to LoginController as a logon or cancel
                    // message.
                    override fun onSuccess() {
                        LoginController.instance.sendLogonMessage()
                    }

                    override fun onFailure() {
                        LoginController.instance.sendCancelMessage()
                    }
                })
            }
        })

        LoginController.instance.requestTrustLogin()
    }

    /**
     * presenter.onFinished() is called after every switch result, including a null result and any
     * value besides SUCCESS and FAIL, so the flow continues whatever the query returns.
     */
    private fun querySwitches() {
        SwitchQueryManager.querySwitch(object : SwitchProxy.QuerySwitchListener {
            override fun callBack(querySwitchResult: SwitchProxy.QuerySwitchResult?, switchMap: MutableMap<String, SwitchDate>?, msg: String?) {
                LogUtils.d("~~~dev~~~ >>> querySwitchResult", querySwitchResult.toString())

                // The three switch keys read from the query; the same array goes to
                // applyDefaultSwitches.
                val ss = arrayOf(AppConfig.AddressKeys.instance.addressUpload, AppConfig.AddressKeys.instance.addressList, AppConfig.AddressKeys.instance.telephoneStates)

                if (null != querySwitchResult) {
                    // Values other than SUCCESS and FAIL, and a null result, leave pageCache and
                    // stepFlags untouched.
                    when (querySwitchResult) {
                        SwitchProxy.QuerySwitchResult.SUCCESS -> {
                            LogUtils.d("~~~dev~~~ >>> map", switchMap.toString())
                            LogUtils.d("~~~dev~~~ >>> s", msg)

                            val switchModelMap = HashMap<String, PurcSwitchModel>()
                            val switchStatusMap = HashMap<String, Boolean>()

                            for (key in ss) {
                                // On SUCCESS switchMap must be non-null, or the !! throws; keys
                                // missing from the map get no entry in either map.
                                switchMap!![key]?.run {
                                    switchModelMap.put(key, PurcSwitchModel(this))
                                    // A flag is true only when moduleStatus equals "open" exactly;
                                    // for example "close" still adds an entry, set to false.
                                    switchStatusMap[key] = "open" == this.moduleStatus
                                }
                            }

                            com.mivaro.mobile.epa.purchaseloan.config2.AppConfig.LoanCache.pageCache = switchModelMap
                            com.mivaro.mobile.epa.purchaseloan.config2.AppConfig.LoanCache.stepFlags = switchStatusMap

                            LogUtils.d("~~~dev~~~ >>> switchStatusMap", switchStatusMap.toString())

                            // Defaults apply only when none of the three keys came back. If the
                            // map holds just addressList with status "close", the result is
                            // {addressList=false}, which is not empty, so the other two keys stay
                            // absent and no defaults are set. pageCache keeps the empty map.
                            if (switchStatusMap.isEmpty()) applyDefaultSwitches(ss)
                        }

                        SwitchProxy.QuerySwitchResult.FAIL -> {
                            // On FAIL only stepFlags is replaced; pageCache keeps whatever it held
                            // before.
                            applyDefaultSwitches(ss)
                        }

                        else -> {
                        }
                    }
                }

                presenter.onFinished()
            }
        })
    }

    /**
     * Maps each of the three known keys to true and skips any other key, so for the ss built in
     * querySwitches stepFlags becomes all three keys set to true.
     */
    private fun applyDefaultSwitches(ss: Array<String>) {
        val switchStatusMap = HashMap<String, Boolean>()
        for (key in ss) {
            when (key) {
                AppConfig.AddressKeys.instance.addressUpload -> {
                    switchStatusMap.put(key, true)
                }
                AppConfig.AddressKeys.instance.addressList -> {
                    switchStatusMap.put(key, true)
                }
                AppConfig.AddressKeys.instance.telephoneStates -> {
                    switchStatusMap.put(key, true)
                }
            }
        }

        com.mivaro.mobile.epa.purchaseloan.config2.AppConfig.LoanCache.stepFlags = switchStatusMap
        LogUtils.e("~~~dev~~~ >>> switchStatusMapDefault", com.mivaro.mobile.epa.purchaseloan.config2.AppConfig.LoanCache.stepFlags.toString())
    }

    private fun initTitleBar() {
        commonTitleView.setTitle(R.string.title_headline_wayward_loan)
        commonTitleView.setLeftButton(R.drawable.rxd_icon_back, object : View.OnClickListener {
            override fun onClick(view: View) {
                // Back in the title bar goes through the activity's own back handling, not a
                // direct finish.
                activity.onBackPressed()
            }
        })
    }

    private fun startLoadingAnimation() {
        // One full turn, 0 to 360 degrees, every 1000 ms, restarting from 0 forever until
        // cancelled; each call makes a new animator and replaces the field.
        loadingAnimator = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f)
                .apply {
                    duration = 1000
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    start()
                }
    }

    private fun stopLoadingAnimation() {
        loadingAnimator?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Login starts in onCreate, before any view exists; the login callbacks use only activity,
        // not views.
        initListeners()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater?.inflate(R.layout.fragment_purc_entrance, container, false) ?: rootView
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitleBar()
        startLoadingAnimation()
    }

    override fun onPause() {
        super.onPause()
        // Only onViewCreated starts the animation, so after a pause it stays stopped until the
        // view is created again.
        stopLoadingAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopLoadingAnimation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
