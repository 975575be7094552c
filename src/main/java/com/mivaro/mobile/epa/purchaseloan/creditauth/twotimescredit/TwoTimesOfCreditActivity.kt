/*
 * Second credit authorization screen. Tapping the confirm button runs a liveness check, and a
 * passed check starts CreditAuthManager with "02". When that also succeeds, the activity sends
 * TwoTimesCreditRequest and, on its success, goes to the loan home screen. A failed liveness check
 * offers a retry that restarts the check, or a give-up button that only shows a toast. The cancel
 * tip goes home directly. The request object is created in onCreate and read through aureRequest.
 */
package com.mivaro.mobile.epa.purchaseloan.creditauth.twotimescredit

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.base.PurcBaseActivity
import com.mivaro.mobile.epa.purchaseloan.creditauth.CreditAuthManager
import com.mivaro.mobile.epa.purchaseloan.face.LivenessHelper
import com.mivaro.mobile.epa.purchaseloan.home.PurcHomeActivity
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog
import com.mivaro.mobile.epa.rxdcommonsdk.util.ProgressDialogHelper
import com.mivaro.mobile.faceid.LivenessUtil

/**
 * 二次授权Activity
 */
class TwoTimesOfCreditActivity : PurcBaseActivity(), View.OnClickListener {

    private var authRequest: TwoTimesCreditRequest? = null

    /**
     * Returns the instance created in onCreate; it is null before then, and the safe call in
     * startCreditAuthFlow then skips the request.
     */
    val aureRequest: TwoTimesCreditRequest?
        get() {
            return authRequest
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purc_twotimes_of_credit)
        initTitleBar()
        authRequest = TwoTimesCreditRequest()
    }

    private fun initTitleBar() {
        val title = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        title.setTitle("征信授权")
        val backClick = View.OnClickListener { v ->
            if (!ActivityLifeCycleUtil.isActivityDestory(this@TwoTimesOfCreditActivity)) {
                finish()
            }
        }
        title.setLeftButton(R.drawable.rxd_icon_back, backClick)
        findViewById<View>(R.id.purc_twotimes_just_credit).setOnClickListener(this)
        findViewById<View>(R.id.purc_twotimes_cancel_tip).setOnClickListener(this)
    }


    /**
     * The when has no else branch, so a null view or any other id is ignored.
     */
    override fun onClick(v: View?) {
        when {
            v != null && v!!.getId() == R.id.purc_twotimes_just_credit -> {
                startLivenessCheck()
            }
            v != null && v!!.getId() == R.id.purc_twotimes_cancel_tip -> {
                navigateToHome()
            }
        }
    }


    /**
     * 开始活体检测流程
     */
    private fun startLivenessCheck() {
        // 启动活体认证功能
        LivenessHelper.startLiveness(this, "", object : LivenessHelper.FaceVerifyListener {
            override fun onSuccess() {
                // 人脸识别成功
                LivenessUtil.instance.closeLive(this@TwoTimesOfCreditActivity)
                // 发起征信授权请求
                startCreditAuthFlow()
            }

            override fun onFailure() {
                // 人脸识别失败
                if (!ProgressDialogHelper.instance.dismissProgress(this@TwoTimesOfCreditActivity)) {
                    LivenessUtil.instance.closeLive(this@TwoTimesOfCreditActivity)
                    val cancelClick = FaceCancelClickListener()
                    // Retry calls startLivenessCheck again with a fresh listener, so the check can
                    // be repeated any number of times.
                    val confirmClick = View.OnClickListener { startLivenessCheck() }
                    RxdCommonDialog.showWithOptions(this@TwoTimesOfCreditActivity.getFragmentManager(), "人脸识别失败", "", "", "放弃", "再试一次", cancelClick, confirmClick, true, true, true, true)
                }
            }
        })
    }


    /**
     * 发起征信授权
     */
    private fun startCreditAuthFlow() {
        CreditAuthManager.start(this, "02", object : CreditAuthManager.OnCreditAuthResultListener {
            override fun onSuccess() {
                // 征信授权成功，发起授权请求
                val request = aureRequest
                request?.requestAuth(object : TwoTimesCreditRequest.AuthCallback {
                    override fun onSuccess() {
                        navigateToHome()
                    }

                    // On failure the message is shown as a toast and the activity stays open, so
                    // the user can tap confirm again.
                    override fun onFailure(message: String) {
                        ToastUtil.showMessage(message)
                    }
                })
            }

            override fun onFailure() {
                // 征信授权取消
                ToastUtil.showMessage("操作取消（征信授权）")
            }
        })
    }


    /**
     * 跳转购贷首页
     */
    fun navigateToHome() {
        // The guard matches the one in the liveness failure handler: home opens and this activity
        // finishes only when dismissProgress returns false.
        if (!ProgressDialogHelper.instance.dismissProgress(this)) {
            startActivity(Intent(this, PurcHomeActivity::class.java))
            finish()
        }
    }
}
