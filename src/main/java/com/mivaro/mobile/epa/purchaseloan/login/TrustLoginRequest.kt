/*
 * Sends the single-sign-on trust-login POST and turns the response into one message on the
 * controller's handler. A success code asks for a random-number exchange and the bank code asks
 * for logon. A res_code of -1 is split by errorCode or res_message into SMS verification, a
 * guest-login URL, a binding value or a parse error. Any other code forwards the response message
 * as an error. Volley failures arrive in onErrorResponse and become requestError messages.
 */
package com.mivaro.mobile.epa.purchaseloan.login

import android.os.Bundle
import android.os.Handler
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.config.H5Urls
import com.mivaro.mobile.epa.purchaseloan.config.PurchaseConstants.ReturnCodes
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import org.apache.http.client.utils.URLEncodedUtils
import org.apache.http.message.BasicNameValuePair
import java.net.URLEncoder

/**
 * 单点登录
 *
 */
class TrustLoginRequest(val handler: Handler) : NetDataHelper(){

    /**
     * This path is passed as targetUrl, appended to the wap base URL. The request itself goes to
     * trustLogin under the sso base URL.
     */
    private val loginPath = "passport/passPortLogin.do"

    private val responseListener = object : Response.Listener<NetworkBean> {
        override fun onResponse(s: NetworkBean) {
            handleResponse(s)
        }
        private fun handleResponse(response: NetworkBean) {
            val jo = response.result
            LogUtils.e("trustlogin log", jo.toString())
            // If reading the JSON throws, an error message is sent, so listeners still get a
            // result from this response.
            try {
                LogUtils.e("response.getResponseCode()" + response.responseCode)
                val returnCode = response.responseCode
                // Response codes are compared before the body is read. Only a code matching
                // neither constant falls through to res_code in the JSON.
                if (returnCode == ReturnCodes.INSTANCE.successCode) {
                    handler.sendEmptyMessage(LoginMessages.rmdRequestWhat())
                } else if (returnCode == ReturnCodes.INSTANCE.bankCode) {
                    handler.sendEmptyMessage(LoginMessages.logonRequiredWhat())
                } else if (jo.getString("res_code") == "-1") {
                    //短信验证码登录处理
                    if (jo.has("errorCode") && jo.getString("errorCode") == "needSmsCode") {
                        val bandMobile = jo.getString("bindmobile") ?: ""
                        val smsLoginTicket = jo.getString("smsLoginTicket") ?: ""
                        val data = Bundle()
                        data.putString("bindmobile", bandMobile)
                        data.putString("smsLoginTicket", smsLoginTicket)
                        // The two values travel in the message Bundle under the same keys that
                        // ControllerHandler reads back.
                        val msg = handler.obtainMessage(LoginMessages.smsRequiredWhat())
                        msg.data = data
                        handler.sendMessage(msg)
                    } else if (jo.has("res_message") && jo.getString("res_message") == "userIsGuest") {
                        // A relate_url of L becomes L?backUrl=E, where E is the close URL encoded
                        // as UTF-8. The result is sent as the fail message's string.
                        val loginUrl = jo.getString("relate_url") + "?backUrl=" + URLEncoder.encode(H5Urls.INSTANCE.doneThenCloseUrl, "utf-8")
                        handler.sendMessage(handler.obtainMessage(LoginMessages.failWhat(), loginUrl))
                    } else if (jo.has("res_message") && jo.getString("res_message") == "userNotBinding") {
                        // relate_url goes out as the success message's string, which the
                        // controller passes to onSuccess.
                        val bankNo = jo.getString("relate_url") ?: ""
                        handler.sendMessage(handler.obtainMessage(LoginMessages.successWhat(), bankNo))
                    } else {
                        handler.sendMessage(handler.obtainMessage(LoginMessages.errorWhat(), "服务器数据解析失败"))
                    }
                } else {
                    // Any other code forwards the server's responseMsg as the text shown in the
                    // controller's error toast.
                    val responseMsg: String = response.responseMsg
                    handler.sendMessage(handler.obtainMessage(LoginMessages.errorWhat(), responseMsg))
                }
            } catch (e: Exception) {
                handler.sendMessage(handler.obtainMessage(LoginMessages.errorWhat(), "服务器数据解析失败"))
            }
        }
    }

    fun sendTrustLoginRequest() {
        val params = ArrayList<BasicNameValuePair>()
        params.add(BasicNameValuePair("sysCode", "epp"))
        params.add(BasicNameValuePair("agentType", "jsonAndroid"))
        params.add(BasicNameValuePair("targetUrl", AppConfig.instance.wapUrl + loginPath))
        // The parameters are form-encoded into the query string with AppConfig's encoding, giving
        // trustLogin?sysCode=epp&agentType=jsonAndroid&targetUrl= followed by the encoded wap URL
        // plus loginPath.
        val url = AppConfig.instance.ssoUrl + ("trustLogin" + '?' + URLEncodedUtils.format(params, AppConfig.Companion.ENCODING))
        val request = VersionedNetworkBeanRequest(Request.Method.POST, url, null, responseListener, this)
        request.checkResponseCode = false
        // The return value is unused because the headers are written into the request's own map.
        RequestHeaderProvider.buildHeaders(request)
        // This object is also the error listener given to the request, so transport failures come
        // back through onErrorResponse.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    override fun onErrorResponse(error: VolleyError?) {
        // The readable Volley error text rides on the message, but the controller's requestError
        // branch only reports failure and shows nothing.
        handler.sendMessage(handler.obtainMessage(LoginMessages.requestErrorWhat(), VolleyErrorHelper.getMessage(error)))
    }
}
