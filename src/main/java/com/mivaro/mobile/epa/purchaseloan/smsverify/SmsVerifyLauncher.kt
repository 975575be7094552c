/*
 * Opens the SMS verification screen after setting the static state that PurcSmsVerifyActivity
 * reads.
 */
package com.mivaro.mobile.epa.purchaseloan.smsverify

import android.app.Activity
import android.content.Intent
import com.mivaro.mobile.epa.purchaseloan.smsverify.contract.SmsVerifyPresenter

/**
 * 启动短信验证码页
 */
object SmsVerifyLauncher{
    /**
     * Both static fields are set before startActivity so the activity sees them; each later launch
     * overwrites them, and a null callback is stored as is.
     */
    fun launch(activity: Activity, callback: SmsVerifyPresenter?, listener: OnSmsVerifyResultListener) {
        SmsVerifyHelper.smsVerifyPresenter = callback
        PurcSmsVerifyActivity.currentCallback = SmsVerifyResultAdapter(listener)
        val intent = Intent(activity, PurcSmsVerifyActivity::class.java)
        activity.startActivity(intent)
    }

    interface OnSmsVerifyResultListener {
        fun onSuccess()

        fun onFailure()
    }

    /**
     * Maps onConfirm to onSuccess and onCancel to onFailure.
     */
    class SmsVerifyResultAdapter(private val listener: OnSmsVerifyResultListener) : PurcSmsVerifyActivity.SmsVerifyCallback {
        override fun onConfirm() {
            listener.onSuccess()
        }

        override fun onCancel() {
            listener.onFailure()
        }

    }
}
