/*
 * Drives SMS verification against the slpps service for the view bound through setView. One
 * request has the server send a code, and a second checks the code the user typed. Both payloads
 * carry SmsSessionState.sceneId and the account number cached in LoanCache.loanInfo. Each payload
 * is turned into JSON, encrypted with EpaEncrypt.pbeLocalEncrypt, URL-encoded and sent under a
 * data key. Volley success and error listeners feed one handler per request; a response code equal
 * to ResponseCodes' success code hides progress or reports success, and any other code shows the
 * server message. setView must be called first, because the view is lateinit.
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
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.config.AppConfig.DataKeys
import com.mivaro.mobile.epa.purchaseloan.config.ResponseCodes
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig.LoanCache
import com.mivaro.mobile.epa.purchaseloan.kit.network.BeanUploadRequest
import com.mivaro.mobile.epa.purchaseloan.kit.network.ResponseMsgBean
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import com.mivaro.mobile.epa.purchaseloan.smsverify.contract.SmsVerifyPresenter
import com.mivaro.mobile.epa.purchaseloan.smsverify.contract.SmsVerifyView

import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap

import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

class SlppsSmsVerifyPresenter : NetDataHelper(), SmsVerifyPresenter {

    /**
     * Relative paths joined to AppConfig.slppsUrl by builderUrl.
     */
    private val sendSmsPath = "slpps/sendSms.do?"
    private val verifySmsPath = "slpps/smsVerification.do?"

    /**
     * Assigned by setView; every handler and onErrorResponse dereference it, so a request made
     * before binding fails when its callback runs.
     */
    private lateinit var smsVerifyView: SmsVerifyView

    override fun setView(view: SmsVerifyView) {
        smsVerifyView = view
    }

    override fun requestSendSms() {
        sendSmsRequest()
    }

    override fun verifySmsCode(smsCode: String) {
        verifySmsRequest(smsCode)
    }

    override fun onErrorResponse(error: VolleyError?) {
        smsVerifyView.showError(VolleyErrorHelper.getMessage(error))
    }

    /**
     * 发起短信验证码请求
     */
    fun sendSmsRequest() {
        // Exceptions from URL building or queueing are logged only; the view receives no error.
        try {
            val url = buildSendSmsUrl()
            val request = VersionedNetworkBeanRequest(url, Response.Listener {
                handleResult(it, null)

            }, Response.ErrorListener {
                handleResult(null, it)
            })
            // No RequestHeaderProvider call here, unlike the login send step; the request goes
            // through the cache-free queue with this presenter passed in.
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
        // The only query parameter is the encrypted payload; a null result from buildSendSmsParams
        // leaves the pair's value null.
        urlParams.add(BasicNameValuePair(DataKeys.instance.dataKey, buildSendSmsParams()?.get(DataKeys.instance.dataKey)))
        return builderUrl(AppConfig.instance.slppsUrl, sendSmsPath, urlParams)
    }

    /**
     * 构建发送短信验证码的参数
     */
    private fun buildSendSmsParams(): Map<String, String>? {
        val paramsMap = HashMap<String, String>(10)
        paramsMap.put(SmsVerifyHelper.SmsVerifyKeys.VerifyFieldNames.sceneIdKey, SmsVerifyHelper.SmsVerifyKeys.SmsSessionState.sceneId)
        // A missing account number becomes an empty string, so the map never holds null and
        // JSONObject always gets a string for this key.
        val account = LoanCache.loanInfo.accountNo ?: ""
        paramsMap.put(SmsVerifyHelper.SmsVerifyKeys.VerifyFieldNames.accountNoKey, account)
        val jsonObject = JSONObject(paramsMap)
        LogUtils.json(jsonObject.toString())
        try {
            // Encrypted locally with PBE rather than with the RSA public key used by the login
            // flow.
            val ret = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
            val paramsData = URLEncoder.encode(ret, "utf-8")
            val requestMap = HashMap<String, String>()
            requestMap.put(DataKeys.instance.dataKey, paramsData)
            return requestMap
        } catch (e: Exception) {
        }
        // Returned when encryption or encoding throws; the empty catch block hides the cause.
        return null
    }

    /**
     * 解析发送短信验证码的响应结果
     */
    private fun handleResult(networkBean: NetworkBean?, error: VolleyError?) {
        // A Volley error is shown first and the bean is ignored.
        if (error != null) {
            smsVerifyView.showError(VolleyErrorHelper.getMessage(error))
        } else {
            if (networkBean == null) {
                // A missing bean with no error shows the fixed response-bean-null string and
                // returns.
                smsVerifyView.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
                return
            }
            try {
                val result = networkBean.result
                if (result != null) {
                    LogUtils.json(result.toString())
                }
                // Built even when result is null; only the log call is guarded.
                val smsResponseMsgBean = ResponseMsgBean(result)
                val responseCode = smsResponseMsgBean.responseCode
                val successCode = ResponseCodes.instance.successCode
                // For example, if the server returns the configured success code, the view only
                // hides progress and waits for the user's input. Any other code shows responseMsg.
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
     * 发起验证短信验证码请求
     */
    fun verifySmsRequest(smsCode: String) {
        try {
            val url = buildVerifyUrl()
            // The verify parameters are given to BeanUploadRequest as a map, while the URL carries
            // no parameters.
            val request = BeanUploadRequest(url, buildVerifyParams(smsCode), Response.Listener {
                handleVerifyResult(it, null)
            }, Response.ErrorListener {
                handleVerifyResult(null, it)
            })
            VolleyRequestController.getInstance().addToRequestQueue(request)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    /**
     * 构建验证短信验证码URL
     */
    private fun buildVerifyUrl(): String {
        val urlParams = ArrayList<NameValuePair>()
        // Empty parameter list, so the URL holds only the base URL and verifySmsPath as builderUrl
        // combines them.
        return builderUrl(AppConfig.instance.slppsUrl, verifySmsPath, urlParams)
    }

    /**
     * 构建验证短信验证码的参数
     */
    private fun buildVerifyParams(smsCode: String): Map<String, String>? {
        val paramsMap = HashMap<String, String>(10)
        // The scene id comes from SmsSessionState.sceneId and the verify id from getSecond().
        // This is the same session state used when sending the code.
        paramsMap.put(SmsVerifyHelper.SmsVerifyKeys.VerifyFieldNames.sceneIdKey, SmsVerifyHelper.SmsVerifyKeys.SmsSessionState.sceneId)
        // The typed code is sent as given, with no length or empty check here.
        paramsMap.put(SmsVerifyHelper.SmsVerifyKeys.VerifyFieldNames.smsCodeKey, smsCode)
        // Must be the id from the same session state as sceneId; otherwise the server sees a code
        // that belongs to no request.
        paramsMap.put(SmsVerifyHelper.SmsVerifyKeys.VerifyFieldNames.verifieIdKey, SmsVerifyHelper.SmsVerifyKeys.SmsSessionState.verifieId)
        val accountNo = LoanCache.loanInfo.accountNo ?: ""
        paramsMap.put(SmsVerifyHelper.SmsVerifyKeys.VerifyFieldNames.accountNoKey, accountNo)
        val jsonObject = JSONObject(paramsMap)
        try {
            val ret = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
            val paramsData = URLEncoder.encode(ret, "utf-8")
            val requestMap = HashMap<String, String>()
            // Stored under the literal "data" instead of DataKeys.instance.dataKey.
            requestMap.put("data", paramsData)
            return requestMap
        } catch (e: Exception) {
        }
        // Null reaches BeanUploadRequest if encryption or encoding throws.
        return null
    }

    /**
     * 解析验证短信验证码的响应结果
     */
    private fun handleVerifyResult(networkBean: NetworkBean?, error: VolleyError?) {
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
                if (successCode == responseCode) {
                    // Only this branch tells the view the code passed; failures show the server's
                    // responseMsg.
                    smsVerifyView.onVerifySuccess()
                } else {
                    smsVerifyView.showError(smsResponseMsgBean.responseMsg)
                }
            } catch (e: Exception) {
                // A malformed response is logged only, leaving the view unchanged.
                LogUtils.logException(e)
            }
        }
    }

}
