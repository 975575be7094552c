/*
 * Drives the activation flow. It loads quota info, gates the activate button on the protocol
 * checkbox, and then chains the steps through callbacks. Activate leads to forced senior auth,
 * then the legal person check, then device verification. Device verification goes to face or SMS
 * verification, or straight on to credit auth, after which come card binding, phone grant and
 * finally the fill-info activity. An OK result from that activity notifies
 * PurcOpenActivity.resultListener and finishes the activity. Shared state is quotaInfo, isCheck,
 * AppConfig.StatusHolder.enabled and the LoanConfig and SMS session fields, each written before
 * the step that needs it.
 */
package com.mivaro.mobile.epa.purchaseloan.open

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.base.BaseFragment
import com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard.PurcBindBankcardUtil
import com.mivaro.mobile.epa.purchaseloan.contract.CsiVerifyManager
import com.mivaro.mobile.epa.purchaseloan.contract.CsiVerifyPresenter
import com.mivaro.mobile.epa.purchaseloan.contract.LoanConfig
import com.mivaro.mobile.epa.purchaseloan.config.ErrorCode
import com.mivaro.mobile.epa.purchaseloan.config.PurchaseConstants
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig
import com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth.SeniorAuthManager
import com.mivaro.mobile.epa.purchaseloan.creditauth.CreditAuthManager
import com.mivaro.mobile.epa.purchaseloan.face.LivenessHelper
import com.mivaro.mobile.epa.purchaseloan.fillinfo.PurcFillInfoActivity
import com.mivaro.mobile.epa.purchaseloan.home.PurcHomeContract
import com.mivaro.mobile.epa.purchaseloan.home.PurcHomePresenterImpl
import com.mivaro.mobile.epa.purchaseloan.home.model.PurcHomeModel
import com.mivaro.mobile.epa.purchaseloan.home.model.PurcHomeQuotaInfoModel
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper
import com.mivaro.mobile.epa.purchaseloan.phonegang.PurcPhoneGangLauncher
import com.mivaro.mobile.epa.purchaseloan.smsverify.SlppsSmsVerifyPresenter
import com.mivaro.mobile.epa.purchaseloan.smsverify.SmsVerifyHelper
import com.mivaro.mobile.epa.purchaseloan.smsverify.SmsVerifyLauncher
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig as UrlConfig
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog
import com.mivaro.mobile.epa.rxdcommonsdk.util.ProgressDialogHelper
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.faceid.LivenessUtil

/**
 * 零售贷立即开通页面
 */
class PurcOpenImmediatelyFragment : BaseFragment(), PurcHomeContract.HomeView {

    private lateinit var mPresenter: PurcHomeContract.HomePresenter

    private lateinit var rootView: View
    /**
     * Null until showHome runs, so the activate button does nothing but log until home data has
     * loaded.
     */
    private var quotaInfo: PurcHomeQuotaInfoModel? = null
    private var isCheck = true // 协议勾选默认为勾选状态

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // rootView must hold the inflated layout, because every findViewById in this fragment
        // reads it.
        rootView = inflater?.inflate(R.layout.fragment_purc_open_immediately, container, false) ?: rootView
        return rootView
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must be set up before the click listeners are bound, because the
        // activation chain later calls mPresenter.validateLegalPerson.
        initPresenter()
        bindClickListeners()
        initTitleView()
        // With isCheck starting as true, the page opens with the checkbox selected and the button
        // enabled.
        updateProtocolCheckBox(isCheck)
        updateActivateButton(isCheck)
    }

    override fun onResume() {
        super.onResume()
        StatisticsProcessorUtil.onResume(this, getString(R.string.purc_statistic_page_open))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initPresenter() {
        // The status flag is cleared here and set back to true only when phone grant finishes, so
        // it stays false for any flow that stops early.
        AppConfig.StatusHolder.enabled = false
        mPresenter = PurcHomePresenterImpl(this)
        // Loading is asynchronous: the result arrives in showHome, and a failure goes to
        // onLoadFailed, which does nothing.
        mPresenter.loadHome()
    }

    override fun showHome(homeModel: PurcHomeModel) {
        // Only the first quota entry is kept; its isAdmit value decides what the activate button
        // does.
        quotaInfo = homeModel.quotaInfoModelList.get(0)
    }

    override fun onLoadFailed(message: String?) {
    }

    /**
     * 初始化标题栏
     */
    private fun initTitleView() {
        rootView.findViewById<RxdCommonTitleView>(R.id.commonTitleView).setTitle(R.string.title_headline_wayward_loan)
        rootView.findViewById<RxdCommonTitleView>(R.id.commonTitleView).setLeftButton(R.drawable.rxd_icon_back, View.OnClickListener {
            activity.onBackPressed()
        })
    }

    /**
     * 页面点击事件
     */
    private val protocolClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.llProtocolCheck -> {
                // Toggling keeps the checkbox image and the button's enabled state in step, so the
                // button only works while the protocol is checked.
                isCheck = !isCheck
                updateProtocolCheckBox(isCheck)
                updateActivateButton(isCheck)
            }

            R.id.tvAuthorizationProtocol -> {
                H5DisplayHelper.startH5Display(activity,
                        url = UrlConfig.instance.personAuthUrl)
                StatisticsProcessorUtil.setCustomEventOnClick("clickno", getString(R.string.purc_statistic_click_open_protocol_person_auth))
            }
            R.id.tvComprehensiveProtocol -> {
                H5DisplayHelper.startH5Display(activity,
                        url = UrlConfig.instance.comprehensiveUrl)
                StatisticsProcessorUtil.setCustomEventOnClick("clickno", getString(R.string.purc_statistic_click_open_protocol_else))
            }

            R.id.btnActivate -> {
                // With no quota loaded, or an isAdmit matching neither code, the click does
                // nothing except log the statistic below.
                if (quotaInfo != null) {
                    if (quotaInfo?.isAdmit == PurchaseConstants.ProfileDictionary.INSTANCE.payCode05) {
                        // payCode05 only shows the freeze message.
                        ToastUtil.showMessage(activity, activity.resources.getString(R.string.purc_home_is_freeze))
                    } else if (quotaInfo?.isAdmit == PurchaseConstants.ProfileDictionary.INSTANCE.payCode06){
                        // payCode06 starts the chain with forced senior auth.
                        startForceSeniorAuth()
                    }
                }
                // Logged on every activate click, whichever branch ran.
                StatisticsProcessorUtil.setCustomEventOnClick("clickno", getString(R.string.purc_statistic_click_open_open_btn))
            }

        }
    }

    private fun bindClickListeners() {
        rootView.findViewById<LinearLayout>(R.id.llProtocolCheck).setOnClickListener(protocolClickListener)
        rootView.findViewById<TextView>(R.id.tvAuthorizationProtocol).setOnClickListener(protocolClickListener)
        rootView.findViewById<TextView>(R.id.tvComprehensiveProtocol).setOnClickListener(protocolClickListener)
        rootView.findViewById<Button>(R.id.btnActivate).setOnClickListener(protocolClickListener)
    }

    /**
     * 更新协议复选框显示状态
     */
    private fun updateProtocolCheckBox(isCheck: Boolean) {
        if (isCheck) {
            rootView.findViewById<ImageView>(R.id.ivProtocolCheckBox)
                    .setImageResource(R.drawable.check_box_selected)
        } else {
            rootView.findViewById<ImageView>(R.id.ivProtocolCheckBox)
                    .setImageResource(R.drawable.check_box_unselected)
        }
    }

    /**
     * 更新激活按钮状态
     */
    private fun updateActivateButton(isCheck: Boolean) {
        // Disabling the button blocks its clicks, so the btnActivate branch runs only while
        // isCheck is true.
        rootView.findViewById<Button>(R.id.btnActivate).isEnabled = isCheck
        rootView.findViewById<Button>(R.id.btnActivate).isClickable = isCheck
    }

    /**
     * 法人判定校验结果
     */
    override fun onLegalPersonVerified(legalPerson: String) {
        // Only "01" continues to device verification; any other value stops the flow with a toast.
        if ("01" == legalPerson) {
            //法定代表人走正常流程
            startDeviceVerify()
        } else {
            //当前登录用户非法定代表人
            ToastUtil.showMessage(activity, "乐业贷（零售云）限零售云加盟商法定代表人申请，您需变更零售云APP账户为法定代表人账户，如有疑问可拨打400-000-0000咨询。")
        }
    }

    /**
     * 显示错误提示
     */
    override fun onVerifyFailed(msg: String) {
        // The message is toasted only when dismissProgress returns false.
        if (!ProgressDialogHelper.instance.dismissProgress(activity)) {
            ToastUtil.showMessage(activity, msg)
        }
    }

    /**
     * 设备验证
     */
    private fun startDeviceVerify() {
        // These shared common params are written before verify is called, so device verification
        // starts with the current risk token, terminal code and device id.
        LoanConfig.ConfigStore.CommonParams.appToken = RiskTokenUtil.getInstance().token
        LoanConfig.ConfigStore.CommonParams.terminal = PurchaseConstants.FtisCodes.INSTANCE.ftisSecond
        LoanConfig.ConfigStore.CommonParams.deviceId = DeviceInfoUtil.getDeviceId(activity)
        // The verify outcome picks the next step: face goes to liveness, SMS goes to SMS
        // verification, next goes straight to credit auth, and bind card shows the reject page
        // instead.
        CsiVerifyManager.verify(activity, CsiVerifyPresenter(CsiVerifyManager), "02", object : CsiVerifyManager.OnCsiVerifyResultListener {
            override fun onFaceStep() {
                startLivenessCheck()
            }

            override fun onSmsStep() {
                startSmsVerify()
            }

            override fun onNextStep() {
                startCreditAuth()
            }

            override fun onBindCardStep() {
                showAuditFailFragment()
            }

        })
    }

    /**
     * 短信校验
     */
    private fun startSmsVerify() {
        // The SMS session state is filled before launch, and it reuses the same verifieId that
        // device verification stored.
        SmsVerifyHelper.SmsVerifyKeys.SmsSessionState.sceneId = PurchaseConstants.FtisCodes.INSTANCE.ftisMain
        SmsVerifyHelper.SmsVerifyKeys.SmsSessionState.verifieId = LoanConfig.ConfigStore.VerifyStore.verifieId
        // A null bind mobile becomes an empty string.
        SmsVerifyHelper.bindMobile = AppConfig.LoanCache.loanInfo.bindMobile ?: ""
        SmsVerifyLauncher.launch(activity, SlppsSmsVerifyPresenter(), object : SmsVerifyLauncher.OnSmsVerifyResultListener {
            override fun onSuccess() {
                startCreditAuth()
            }

            override fun onFailure() {
                ToastUtil.showMessage("操作取消（短信校验）")
            }
        })
    }

    /**
     * 人脸识别
     */
    private fun startLivenessCheck() {
        // Uses the verifieId stored during device verification.
        val verifieId = LoanConfig.ConfigStore.VerifyStore.verifieId
        LivenessHelper.startLiveness(activity, verifieId, object : LivenessHelper.FaceVerifyListener {
            override fun onSuccess() {
                // 人脸识别成功
                LivenessUtil.instance.closeLive(activity)
                // 信用授权
                startCreditAuth()
            }

            override fun onFailure() {
                // On failure the liveness screen is closed and a dialog is shown, but only when
                // dismissProgress returns false.
                if (!ProgressDialogHelper.instance.dismissProgress(activity)) {
                    LivenessUtil.instance.closeLive(activity)
                    // "Try again" calls startLivenessCheck again, so a user can retry any number
                    // of times; "give up" only shows a toast.
                    RxdCommonDialog.showWithOptions(activity.fragmentManager, "人脸识别失败", "", "", "放弃", "再试一次", FaceCancelClickListener, View.OnClickListener { startLivenessCheck() }, true, true, true, true)
                }
            }
        })
    }

    /***************信用授权***********/
    private fun startCreditAuth() {
        // This step is reached from a face pass, an SMS pass or device verification directly, and
        // its success leads on to card binding.
        CreditAuthManager.start(activity, "01", object : CreditAuthManager.OnCreditAuthResultListener {
            override fun onSuccess() {
                startBindBankcard()
            }

            override fun onFailure() {
                ToastUtil.showMessage("操作取消（征信授权）")
            }
        })
    }

    /***************绑定还款卡***********/
    private fun startBindBankcard() {
        // Binding uses the OPEN source type, and a successful bind leads to phone grant.
        PurcBindBankcardUtil.bindBankcardWithCallback(activity, PurcBindBankcardUtil.SourceType.OPEN, object : PurcBindBankcardUtil.BindCallback {
            override fun onSuccess() {
                startPhoneGrant()
            }

            override fun onCancel() {
                ToastUtil.showMessage("操作取消（绑定还款卡）")
            }
        })
    }

    /***************电话帮授权***********/
    private fun startPhoneGrant() {
        PurcPhoneGangLauncher.launch(activity, H5DisplayHelper.phoneGangFromActivatePage, object : PurcPhoneGangLauncher.PhoneGangResultListener {
            override fun onFinished() {
                // Setting the flag back to true here is what marks the full chain as completed,
                // before the fill-info page opens.
                AppConfig.StatusHolder.enabled = true
                startFillInfoActivity()
            }

            override fun onCancelled() {
                ToastUtil.showMessage("操作取消（电话帮授权）")
            }
        })
    }

    /** 审核拒绝页面 */
    private fun showAuditFailFragment() {
        // Replaces this fragment with the reject page, and the activation chain stops there.
        replaceFragment(PurcAuditResultFailFragment(), PurcAuditResultFailFragment.tag)
    }

    /**
     * 填写基本信息
     */
    private fun startFillInfoActivity() {
        val intent = Intent(activity, PurcFillInfoActivity::class.java)
        // The request code is matched in onActivityResult to finish activation.
        startActivityForResult(intent, ErrorCode.INSTANCE.notifyCode)
    }

    /**强制高级认证，通过后进行法人判定*/
    private fun startForceSeniorAuth(){
        SeniorAuthManager.start(activity, object : SeniorAuthManager.OnSeniorAuthResultListener{
            override fun onSeniorAuthPassed() {
                // The progress dialog is dismissed before the legal person check, whose result
                // arrives in onLegalPersonVerified.
                ProgressViewDialog.getInstance().dismissProgressDialog()
                // 认证成功后判断是否是法定代表人
                mPresenter.validateLegalPerson()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only notifyCode with RESULT_OK reports success and closes the activity; any other result
        // leaves this page open.
        if (requestCode == ErrorCode.INSTANCE.notifyCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // 激活成功
                    PurcOpenActivity.resultListener?.onSuccess()
                    activity.finish()
                }

            }
        }
    }
}
