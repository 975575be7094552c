package com.mivaro.mobile.epa.purchaseloan.login

/**
 * 登录流程消息
 * The what codes of the messages that the trust login request and LoginController send to the
 * controller's handler, one distinct code a step.
 */
object LoginMessages {
    private const val RMD_REQUEST = 1
    private const val ERROR = 2
    private const val LOGON_REQUIRED = 3
    private const val SUCCESS = 4
    private const val FAIL = 5
    private const val SMS_REQUIRED = 6
    private const val LOGON = 7
    private const val CANCEL = 8
    private const val RMD_SUCCESS = 9
    private const val RMD_FAIL = 10
    private const val REQUEST_ERROR = 11

    fun rmdRequestWhat() = RMD_REQUEST
    fun errorWhat() = ERROR
    fun logonRequiredWhat() = LOGON_REQUIRED
    fun successWhat() = SUCCESS
    fun failWhat() = FAIL
    fun smsRequiredWhat() = SMS_REQUIRED
    fun logonWhat() = LOGON
    fun cancelWhat() = CANCEL
    fun rmdSuccessWhat() = RMD_SUCCESS
    fun rmdFailWhat() = RMD_FAIL
    fun requestErrorWhat() = REQUEST_ERROR
}
