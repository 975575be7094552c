package com.mivaro.mobile.epa.purchaseloan.smsverify.contract

/**
 * 短信验证码页的请求方
 * Sends the code and checks what the user typed; the page hands itself in first.
 */
interface SmsVerifyPresenter {
    fun setView(view: SmsVerifyView)

    fun requestSendSms()

    fun verifySmsCode(smsCode: String)
}
