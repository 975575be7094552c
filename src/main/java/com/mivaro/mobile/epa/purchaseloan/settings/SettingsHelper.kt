/*
 * Sends three requests for the purchase-loan settings screen: setting status, a quota raise and a
 * protocol check. Each URL is built from a base URL, a fixed path and an empty parameter list, and
 * each request is queued through the shared VolleyRequestController together with this helper
 * instance. Replies arrive as a NetworkBean whose result JSON is reduced to a success or failure
 * call on a caller-supplied callback interface. The status query uses the nested listener classes.
 * The quota and protocol requests use lambdas that route both the reply and the error into one
 * handler, which receives either a bean or an error.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import android.text.TextUtils
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.config.ResponseCodes
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import com.mivaro.mobile.epa.rxdcommonsdk.config.RxdConfig
import org.apache.http.NameValuePair

class SettingsHelper : NetDataHelper() {


    fun querySettingStatus(callBack: SettingDataCallBack) {

        val requestData = ArrayList<NameValuePair>()
        val baseUrl = RxdConfig.ServerConfig.getInstance().baseUrl
        val serverPath = "slpps/querySetStatus.do?"
        // requestData stays empty, so builderUrl gets no parameters beyond the fixed path.
        val url = builderUrl(baseUrl, serverPath, requestData)

        val listener = SettingDataListener(callBack)
        val errorListener = SettingDataErrorListener(callBack)
        // Method 0 is Volley's GET, and the null argument means no request body is sent.
        val mNetRequest = VersionedNetworkBeanRequest(0, url, null, listener, errorListener)


        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(mNetRequest, this)

    }

    /**
     * Wraps the caller's callback. Because the constructor is internal, these listeners are built
     * here in querySettingStatus rather than by outside callers.
     */
    class SettingDataListener internal constructor(private val callBack: SettingDataCallBack) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) {
            handleSettingResponse(response)
        }


        /**
         * A null bean fails with an empty message. Otherwise the result is logged and passed to
         * BindingStatusResult.parse, even when that result is null.
         */
        fun handleSettingResponse(bean: NetworkBean?) {
            if (bean == null) {
                callBack.onSettingFailed("")
            } else {
                val result = bean.result
                if (null != result) {
                    LogUtils.json(result.toString())
                }
                val settingStatus = BindingStatusResult()
                settingStatus.parse(bean.result)
                // Success here is the literal "0000" on the parsed responseCode, not
                // ResponseCodes.instance.successCode. Any other code passes responseMsg on to
                // onSettingFailed.
                if ("0000" == settingStatus.responseCode) {
                    callBack.onSettingLoaded(settingStatus)
                } else {
                    callBack.onSettingFailed(settingStatus.responseMsg)
                }
            }

        }
    }

    /**
     * Every transport error becomes onSettingFailed(""), so the VolleyError's detail is dropped.
     * The quota and protocol paths instead turn it into a message through VolleyErrorHelper.
     */
    class SettingDataErrorListener internal constructor(private val callBack: SettingDataCallBack) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            callBack.onSettingFailed("")
        }


    }

    /**
     * The inherited error hook is left empty because each request in this class carries its own
     * error listener.
     */
    override fun onErrorResponse(error: VolleyError?) {
    }

    /**
     * 提额申请接口
     *
     * @param callBack QuotaCallBack
     */
    private fun handleQuotaResult(bean: NetworkBean?, error: VolleyError?, callBack: QuotaCallBack) {
        // An error takes precedence over a bean. If both are null, no callback is made.
        if (null != error) {
            val message = VolleyErrorHelper.getMessage(error)
            callBack.onQuotaFailed(message)
        } else if (null != bean) {
            try {
                val result = bean.result
                if (null != result) {
                    LogUtils.json(result.toString())
                }
                val responseCode = GetJsonAttributeUtil.getString(result, "responseCode")
                val responseMsg = GetJsonAttributeUtil.getString(result, "responseMsg")
                if (ResponseCodes.instance.successCode == responseCode) {
                    // TextUtils.isEmpty is true for null as well as for "". A success with a null
                    // responseMsg therefore still calls onQuotaSuccess, but with "".
                    if (!TextUtils.isEmpty(responseMsg)) {
                        callBack.onQuotaSuccess(responseMsg)
                    } else {
                        callBack.onQuotaSuccess("")
                    }

                } else {
                    if (!TextUtils.isEmpty(responseMsg)) {
                        callBack.onQuotaFailed(responseMsg)

                    } else {
                        // When the server gives no message, the empty responseMsg is wrapped in a
                        // VolleyError so that VolleyErrorHelper supplies the text.
                        val message = VolleyErrorHelper.getMessage(VolleyError(responseMsg))
                        callBack.onQuotaFailed(message)

                    }

                }
            } catch (e: Exception) {
                // Anything thrown while reading the JSON, or from inside a callback, is only
                // logged. In that case the caller hears nothing back.
                LogUtils.logException(e)
            }

        }

    }

    fun raiseQuota(callBack: QuotaCallBack) {
        try {
            // This constructor takes no method or body argument, unlike the other two requests. If
            // building the URL or queuing the request throws, the exception is logged and no
            // callback fires.
            val mNetRequest = VersionedNetworkBeanRequest(buildQuotaUrl(), Response.Listener<NetworkBean> { response -> handleQuotaResult(response, null, callBack) }, Response.ErrorListener { error -> handleQuotaResult(null, error, callBack) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(mNetRequest, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }

    /**
     * 提额申请接口
     */
    private val path = "slpps/quotaRaise.do?"

    private fun buildQuotaUrl(): String {
        // The quota URL is built on AppConfig's base URL, while the status and protocol requests
        // use RxdConfig.ServerConfig. Changing one host does not move the other.
        val baseUrl = AppConfig.instance.baseUrl
        val requestData = ArrayList<NameValuePair>()
        return builderUrl(baseUrl, path, requestData)
    }


    /**
     * 查询用户是否签约
     */
    fun checkProtocol(callBack: ProtocolCallBack) {
        val requestData = ArrayList<NameValuePair>()
        val baseUrl = RxdConfig.ServerConfig.getInstance().baseUrl
        val serverPath = "slpps/checkProtocol.do?"
        val url = builderUrl(baseUrl, serverPath, requestData)
        val listener = Response.Listener<NetworkBean> { response -> handleProtocolResult(response, null, callBack) }
        val errorListener = Response.ErrorListener { error -> handleProtocolResult(null, error, callBack) }
        val mNetRequest = VersionedNetworkBeanRequest(0, url, null, listener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(mNetRequest, this)
    }

    private fun handleProtocolResult(bean: NetworkBean?, error: VolleyError?, callBack: ProtocolCallBack) {
        // The success path requires no error and a non-null bean. If both the bean and the error
        // are null, neither callback runs.
        if (null == error && null != bean) {
            try {
                val result = bean.result
                if (null != result) {
                    LogUtils.json(result.toString())
                }
                val responseCode = GetJsonAttributeUtil.getString(result, "responseCode")
                val responseMsg = GetJsonAttributeUtil.getString(result, "responseMsg")
                if (ResponseCodes.instance.successCode == responseCode) {
                    // The success model is built from the whole result JSON, not from selected
                    // fields.
                    callBack.onProtocolSuccess(PurcCheckProtocolModel(result))
                } else {
                    if (!TextUtils.isEmpty(responseMsg)) {
                        callBack.onProtocolFailed(responseMsg)
                    } else {
                        val message = VolleyErrorHelper.getMessage(VolleyError(responseMsg))
                        callBack.onProtocolFailed(message)
                    }
                }
            } catch (e: Exception) {
                // As in the quota handler, a parsing or callback exception is logged and leaves
                // the caller without a reply.
                LogUtils.logException(e)
            }

        } else if (null != error) {
            val message = VolleyErrorHelper.getMessage(error)
            callBack.onProtocolFailed(message)
        }
    }

    /**
     * onSettingFailed receives "" for transport errors and null beans, and receives the server's
     * responseMsg for non-"0000" codes.
     */
    interface SettingDataCallBack {

        /**
         * @param result 请求成功后的结果
         */
        fun onSettingLoaded(result: BindingStatusResult)

        /**
         * @param error 错误信息
         */
        fun onSettingFailed(error: String)
    }

    interface ProtocolCallBack {
        fun onProtocolSuccess(model: PurcCheckProtocolModel)

        fun onProtocolFailed(message: String)
    }

    /**
     * Both methods carry a message string. On success that string may be "" when the server sent
     * no responseMsg.
     */
    interface QuotaCallBack {
        fun onQuotaSuccess(pass: String)

        fun onQuotaFailed(pass: String)
    }
}
