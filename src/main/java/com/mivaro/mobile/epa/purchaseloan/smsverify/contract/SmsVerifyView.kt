/*
 * Receives the presenter's outcomes: an error, progress ending, or success.
 */
package com.mivaro.mobile.epa.purchaseloan.smsverify.contract

/**
 * 短信验证码页
 */
interface SmsVerifyView {
    fun showError(message: String)

    fun hideProgress()

    fun onVerifySuccess()
}
