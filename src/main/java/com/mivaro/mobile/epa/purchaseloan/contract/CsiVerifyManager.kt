/*
 * Runs one verification request and turns the view callbacks it receives into step events for a
 * caller's listener. verify stores the listener, hands applyType to the given strategy and shows a
 * progress dialog. Each callback dismisses that dialog; showMessage then toasts the text, and each
 * of the other four calls one listener step. As a singleton, it keeps only the listener from the
 * latest verify call.
 */
package com.mivaro.mobile.epa.purchaseloan.contract

import android.app.Activity

import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog

object CsiVerifyManager : PurcContracts.PurcView {

    interface OnCsiVerifyResultListener {
        fun onNextStep()
        fun onBindCardStep()

        fun onFaceStep()
        fun onSmsStep()

    }

    private lateinit var csiVerifyContractIPresenter: PurcContracts.PurcMessageCallback

    private lateinit var onCsiVerifyResultListener: OnCsiVerifyResultListener

    override fun showMessage(msg: String) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        ToastUtil.showMessage(msg)
    }

    override fun onBack() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        onCsiVerifyResultListener.onNextStep()
    }

    override fun showLoading() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        onCsiVerifyResultListener.onBindCardStep()
    }

    override fun hideLoading() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        onCsiVerifyResultListener.onFaceStep()
    }

    override fun showError() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        onCsiVerifyResultListener.onSmsStep()
    }

    fun verify(
        activity: Activity,
        csiVerifyStrategy: PurcSubCallback,
        applyType: String,
        onCsiVerifyResultListener: OnCsiVerifyResultListener
    ) {
        // Set before onMessage, since a callback that arrives while this lateinit listener is
        // unset throws UninitializedPropertyAccessException.
        this.onCsiVerifyResultListener = onCsiVerifyResultListener
        // The strategy must also implement PurcMessageCallback, otherwise this cast throws
        // ClassCastException.
        csiVerifyContractIPresenter = csiVerifyStrategy as PurcContracts.PurcMessageCallback
        csiVerifyContractIPresenter.onMessage(applyType)
        ProgressViewDialog.getInstance().showProgressDialog(activity)
    }
}
