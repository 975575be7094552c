/*
 * Runs the SMS-code login for the view bound through setView: one request asks the server to send
 * a login code, and a second submits the code the user typed. Both requests are built the same
 * way. Values from SmsVerifyHelper's SmsLoginState go into a map, which is turned into JSON,
 * RSA-encrypted, URL-encoded and sent under a data key. Each request's Volley success and error
 * listeners feed one handler, which compares the response code with ResponseCodes' success code
 * and either updates the view or shows the server message. setView must be called first, because
 * every handler reads the lateinit view.
 */
package com.mivaro.mobile.epa.purchaseloan.smsverify

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.common.Environment_Config
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.config.AppConfig.DataKeys
import com.mivaro.mobile.epa.purchaseloan.config.ResponseCodes
import com.mivaro.mobile.epa.purchaseloan.login.RequestHeaderProvider
import com.mivaro.mobile.epa.purchaseloan.kit.network.BeanUploadRequest
import com.mivaro.mobile.epa.purchaseloan.kit.network.ResponseMsgBean
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import com.mivaro.mobile.epa.purchaseloan.smsverify.contract.SmsVerifyPresenter
import com.mivaro.mobile.epa.purchaseloan.smsverify.contract.SmsVerifyView
import com.mivaro.mobile.epaencryption.RSAEncrypt

import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap

import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

class LoginSmsVerifyPresenter : NetDataHelper(), SmsVerifyPresenter {

    /**
     * Relative path passed to builderUrl together with AppConfig.loginUrl when the send-code URL
     * is built.
     */
    private val sendSmsPath = "loginc/sendLoginSmsCode.do?"
    private val loginPath = "loginc/loginBySmsCode.do?"

    /**
     * Set only by setView; reading it earlier throws UninitializedPropertyAccessException, and
     * every result handler and onErrorResponse read it.
     */
    private lateinit var smsVerifyView: SmsVerifyView


    override fun setView(view: SmsVerifyView) {
        smsVerifyView = view
    }

    override fun requestSendSms() {
        sendSmsRequest()
    }

    override fun verifySmsCode(smsCode: String) {
        loginRequest(smsCode)
    }

    /**
     * Shows VolleyErrorHelper's text for a Volley error on the bound view.
     */
    override fun onErrorResponse(error: VolleyError?) {
        smsVerifyView.showError(VolleyErrorHelper.getMessage(error))
    }

    /**
     * 发起短信验证码请求
     */
    fun sendSmsRequest() {
        // Any exception while building the URL or queueing is only logged, so the view is not told
        // about it.
        try {
            val url = buildSendSmsUrl()
            val request = VersionedNetworkBeanRequest(url, Response.Listener {
                handleResult(it, null)

            }, Response.ErrorListener {
                handleResult(null, it)
            })
            // Only the send-code request gets headers from RequestHeaderProvider; the login
            // request is queued without this step.
            RequestHeaderProvider.buildHeaders(request)
            // Queued without cache and with this presenter passed along; the login request uses
            // addToRequestQueue instead.
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    /**
     * 构建发送短信验证码的URL
     */
    private fun buildSendSmsUrl(): String {
        val urlParams = ArrayList<NameValuePair>()
        with(urlParams) {
            add(BasicNameValuePair("service", "sendLoginSmsCode"))
            // The encrypted payload goes into the query string under DataKeys' key; if
            // buildSendSmsParams returns null, the pair's value is null.
            add(BasicNameValuePair(DataKeys.instance.dataKey, buildSendSmsParams()?.get(DataKeys.instance.dataKey)))
        }
        return builderUrl(AppConfig.instance.loginUrl, sendSmsPath, urlParams)
    }

    /**
     * 构建发送短信验证码的参数
     */
    private fun buildSendSmsParams(): Map<String, String>? {
        // The capacity of 10 is only a sizing hint; three entries are stored.
        val paramsMap = HashMap<String, String>(10)
        with(paramsMap) {
            put(SmsVerifyHelper.SmsLoginKeys.LoginFieldNames.clientMacKey, SmsVerifyHelper.SmsLoginKeys.SmsLoginState.clientMAC)
            put(SmsVerifyHelper.SmsLoginKeys.LoginFieldNames.deviceIdKey, SmsVerifyHelper.SmsLoginKeys.SmsLoginState.deviceId)
            put(SmsVerifyHelper.SmsLoginKeys.LoginFieldNames.loginTicketKey, SmsVerifyHelper.SmsLoginKeys.SmsLoginState.loginTicket)
        }
        val jsonObject = JSONObject(paramsMap)
        LogUtils.json(jsonObject.toString())
        try {
            // The boolean is true only when Environment_Config.mNetType is PRD, so the encryption
            // call is told which environment is active.
            val ret = RSAEncrypt.encryptByFTISPublicKey(jsonObject.toString(), Environment_Config.mNetType == Environment_Config.NetType.PRD)
            // URL-encoding with UTF-8 lets the cipher text travel as a request value.
            val paramsData = URLEncoder.encode(ret, "utf-8")
            val requestMap = HashMap<String, String>()
            requestMap.put(DataKeys.instance.dataKey, paramsData)
            return requestMap
        } catch (e: Exception) {
        }
        // Reached when encryption or encoding throws, because the catch block is empty, so the
        // caller gets null.
        return null
    }

    /**
     * 解析发送短信验证码的响应结果
     */
    private fun handleResult(networkBean: NetworkBean?, error: VolleyError?) {
        // A transport error wins: the bean is ignored and the Volley error message is shown.
        if (error != null) {
            smsVerifyView.showError(VolleyErrorHelper.getMessage(error))
        } else {
            // No bean and no error shows a fixed string resource and stops before parsing.
            if (networkBean == null) {
                smsVerifyView.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
                return
            }
            try {
                val result = networkBean.result
                // Only a non-null result is logged; ResponseMsgBean is still built even when the
                // result is null.
                if (result != null) {
                    LogUtils.json(result.toString())
                }
                val smsResponseMsgBean = ResponseMsgBean(result)
                val responseCode = smsResponseMsgBean.responseCode
                val successCode = ResponseCodes.instance.successCode
                // A successful send only hides progress, so the user stays on the page to type the
                // code. Any other code shows the server's responseMsg.
                if (successCode == responseCode) {
                    smsVerifyView.hideProgress()
                } else {
                    smsVerifyView.showError(smsResponseMsgBean.responseMsg)
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
        }
    }

    /**
     * 发起登录请求
     */
    fun loginRequest(smsCode: String) {
        try {
            val url = buildLoginUrl()
            // The login parameters are handed to BeanUploadRequest as a map instead of being put
            // in the URL as in the send step.
            val request = BeanUploadRequest(url, buildLoginParams(smsCode), Response.Listener {
                handleLoginResult(it, null)
            }, Response.ErrorListener {
                handleLoginResult(null, it)
            })
            VolleyRequestController.getInstance().addToRequestQueue(request)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    /**
     * 构建登录URL
     */
    private fun buildLoginUrl(): String {
        val urlParams = ArrayList<NameValuePair>()
        with(urlParams) {
            // The service name is the only URL parameter; the code and device data travel in the
            // map from buildLoginParams.
            add(BasicNameValuePair("service", "loginBySmsCode"))
        }
        return builderUrl(AppConfig.instance.loginUrl, loginPath, urlParams)
    }

    /**
     * 构建登录的参数
     */
    private fun buildLoginParams(smsCode: String): Map<String, String>? {

        val paramsMap = HashMap<String, String>(10)
        with(paramsMap) {
            put(SmsVerifyHelper.SmsLoginKeys.LoginFieldNames.clientMacKey, SmsVerifyHelper.SmsLoginKeys.SmsLoginState.clientMAC)
            put(SmsVerifyHelper.SmsLoginKeys.LoginFieldNames.deviceIdKey, SmsVerifyHelper.SmsLoginKeys.SmsLoginState.deviceId)
            // createRandomPass runs on every call, so two submissions of the same code carry
            // different random values.
            put(SmsVerifyHelper.SmsLoginKeys.LoginFieldNames.randomPwdKey, EpaEncrypt.createRandomPass())
            // The user-typed code is stored under scmCodeKey unchanged; the code is not checked
            // for being empty before sending.
            put(SmsVerifyHelper.SmsLoginKeys.LoginFieldNames.scmCodeKey, smsCode)
            put(SmsVerifyHelper.SmsLoginKeys.LoginFieldNames.loginTicketKey, SmsVerifyHelper.SmsLoginKeys.SmsLoginState.loginTicket)
        }
        val jsonObject = JSONObject(paramsMap)
        try {
            val ret = RSAEncrypt.encryptByFTISPublicKey(jsonObject.toString(), Environment_Config.mNetType == Environment_Config.NetType.PRD)
            val paramsData = URLEncoder.encode(ret, "utf-8")
            val requestMap = HashMap<String, String>()
            // Keyed by the literal "data", unlike the send step, which uses
            // DataKeys.instance.dataKey.
            requestMap.put("data", paramsData)
            return requestMap
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 解析登录的响应结果
     */
    private fun handleLoginResult(networkBean: NetworkBean?, error: VolleyError?) {

        if (error != null) {
            smsVerifyView.showError(VolleyErrorHelper.getMessage(error))
        } else {
            if (networkBean == null) {
                smsVerifyView.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
                return
            }
            try {
                val result = networkBean.result
                if (result != null) {
                    LogUtils.json(result.toString())
                }
                val smsResponseMsgBean = ResponseMsgBean(result)
                val responseCode = smsResponseMsgBean.responseCode
                val successCode = ResponseCodes.instance.successCode
                // Only this path reports completion to the view; the send step just hides
                // progress.
                if (successCode == responseCode) {
                    smsVerifyView.onVerifySuccess()
                } else {
                    smsVerifyView.showError(smsResponseMsgBean.responseMsg)
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
        }

    }

}
