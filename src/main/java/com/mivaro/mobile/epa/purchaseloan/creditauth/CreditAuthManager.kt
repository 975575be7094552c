/*
 * Runs the credit authorization flow: start opens an H5 page in PurcH5WithButtonActivity, whose
 * agree callback submits the stored verifieId through a CreditAuthPresenter and whose cancel
 * callback reports failure. The presenter hands itself back through onResult while being built, so
 * start must run before any page callback. Replies return as showMessage or onBack, both closing
 * the progress dialog. As a singleton, the fields keep only the latest start call's values.
 */
package com.mivaro.mobile.epa.purchaseloan.creditauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.contract.LoanConfig
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.creditauth.CreditAuthContract.CreditAuthListener
import com.mivaro.mobile.epa.purchaseloan.creditauth.CreditAuthContract.CreditAuthView
import com.mivaro.mobile.epa.purchaseloan.creditauth.h5withbutton.PurcH5WithButtonActivity
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ParamKeys
import com.mivaro.mobile.epa.rxdcommonsdk.util.ProgressDialogHelper
import com.mivaro.mobile.epa.kits.utils.ToastUtil

object CreditAuthManager : CreditAuthView {

    /**
     * Called from the CreditAuthPresenter constructor, so the field is filled as soon as
     * createPresenter returns.
     */
    override fun onResult(iPresenter: CreditAuthListener) {
        creditAuthContractIPresenter = iPresenter
    }

    private lateinit var creditAuthContractIPresenter: CreditAuthListener
    private lateinit var onGotCreditAuthResultListener: OnCreditAuthResultListener

    /**
     * Each call replaces the result listener and builds a new presenter, so callbacks from an
     * earlier call report to the newest listener.
     */
    fun start(activity: Activity, fromPager: String, onGotCreditAuthResultListener: OnCreditAuthResultListener) {
        this.onGotCreditAuthResultListener = onGotCreditAuthResultListener
        // Must precede openH5Page because onAgree reads the lateinit presenter field, which this
        // call fills.
        createPresenter()
        openH5Page(activity, fromPager)
    }

    private fun createPresenter() {
        CreditAuthPresenter(this)
    }

    private fun submitVerification() {
        creditAuthContractIPresenter.onResultData(Bundle().apply {
            putString("verifieId", LoanConfig.ConfigStore.VerifyStore.verifieId)
        })
    }

    private fun openH5Page(activity: Activity, fromPager: String) {
        // Set through the class rather than an instance, so it is shared and replaced by every
        // start call.
        PurcH5WithButtonActivity.onPageFinishedListener = CreditAuthH5Callback(activity)
        activity.startActivity(Intent(activity, PurcH5WithButtonActivity::class.java).apply {
            putExtras(Bundle().apply {
                putString(ParamKeys.UploadKeys.INSTANCE.getUrl(), AppConfig.instance.h5BaseUrl)
            })
            putExtra("fromPager", fromPager)
        })
    }

    /**
     * Called for network errors and non-success response codes; the result listener is not told.
     */
    override fun showMessage(msg: String) {
        ToastUtil.showMessage(msg)
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    /**
     * Reached only when the response code equals the success code.
     */
    override fun onBack() {
        onGotCreditAuthResultListener.onSuccess()
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    private class CreditAuthH5Callback(private val activity: Activity) : PurcH5WithButtonActivity.OnPageFinishedListener {
        override fun onAgree() {
            // Only a false return leads to submitting and showing a progress dialog; when a dialog
            // was dismissed the tap does nothing more.
            if (!ProgressDialogHelper.instance.dismissProgress(activity)) {
                submitVerification()
                ProgressViewDialog.getInstance().showProgressDialog(activity)
            }
        }

        override fun onCancel() {
            if (!ProgressDialogHelper.instance.dismissProgress(activity)) {
                onGotCreditAuthResultListener.onFailure()
            }
        }
    }

    interface OnCreditAuthResultListener {
        fun onSuccess()

        fun onFailure()
    }
}
