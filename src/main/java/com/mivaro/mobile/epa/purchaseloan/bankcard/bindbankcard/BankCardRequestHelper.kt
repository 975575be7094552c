/*
 * Sends the two requests of the repayment card screen: fetching the card list and changing the
 * card used for repayment. Each method puts its parameters into a JSON object, URL-encodes it as a
 * single data parameter, appends it to the base URL with builderUrl and queues a GET request
 * through the shared Volley controller without caching. Private listener classes wrap the caller's
 * callback, so both server replies and network errors end in that callback's onSuccess or
 * onFailure. The helper passes itself to the controller along with each request.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import com.mivaro.mobile.epa.purchaseloan.settings.ResponseHeader

import java.net.URLEncoder

import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

/**
 * Desc: 请求帮助类
 */
class BankCardRequestHelper : NetDataHelper() {

    /**
     * 选择还款银行卡列表项接口
     *
     * @param repayCardListCB 后台返回数据回调
     */
    fun requestRepayCardList(repayCardListCB: RepayCardListCallback) {
        val url = AppConfig.instance.baseUrl
        val queryParams = HashMap<String, String>()
        queryParams.put("channel", "app_purchaseLoan")
        // JSONObject(Map) serialises the map, so the data value for this call holds only the
        // channel entry.
        val jsonObject = JSONObject(queryParams)

        // Here the JSON is only URL-encoded, whereas requestChangeCard encrypts it before
        // encoding.
        val encodedData = URLEncoder.encode(jsonObject.toString(), "utf-8")
        val params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", encodedData))

        val requestUrl = builderUrl(url, "slpps/repaymentCard.do?", params)
        val listener = RepayCardListListener(repayCardListCB)
        val errorListener = RepayCardErrorListener(repayCardListCB)
        val request = VersionedNetworkBeanRequest(Request.Method.GET, requestUrl, null, listener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * 更换还款银行卡请求
     *
     * @param personLoanId 个人借款ID
     * @param quickSignId  快捷签约号
     * @param signStatus   签约状态
     */
    fun requestChangeCard(personLoanId: String, quickSignId: String, signStatus: String,
                          bindCB: BindCardCallback) {
        val url = AppConfig.instance.baseUrl
        val queryParams = HashMap<String, String>()
        queryParams.put("personLoanId", personLoanId)
        queryParams.put("quickSignId", quickSignId)
        queryParams.put("signStatus", signStatus)
        queryParams.put("channel", "app_purchaseLoan")
        val jsonObject = JSONObject(queryParams)
        // The JSON string is first encrypted by EpaEncrypt.pbeLocalEncrypt and the result is then
        // URL-encoded so it can be carried as a query string value.
        val encodedData = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "utf-8")
        val params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", encodedData))

        val requestUrl = builderUrl(url, "slpps/toChangeCard.do?", params)
        val listener = ChangeCardListener(bindCB)
        val errorListener = ChangeCardErrorListener(bindCB)
        val request = VersionedNetworkBeanRequest(Request.Method.GET, requestUrl, null, listener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    override fun onErrorResponse(error: VolleyError?) {

    }

    /**
     * Receives the outcome of requestRepayCardList; onFailure gets an empty message both for a
     * null body and for a network error.
     */
    interface RepayCardListCallback {
        fun onSuccess(response: RepayCardListResponse)
        fun onFailure(message: String)
    }

    /**
     * Receives the outcome of requestChangeCard; onSuccess carries no data, and onFailure gets the
     * server's responseMsg or an empty string.
     */
    interface BindCardCallback {
        fun onSuccess()
        fun onFailure(message: String)
    }

    private class RepayCardListListener constructor(private val callback: RepayCardListCallback) : Response.Listener<NetworkBean> {

        override fun onResponse(networkBean: NetworkBean?) {
            handleRepayCardListResponse(networkBean)
        }

        /**
         * Any non-null body is passed to onSuccess, even when the server code is not the success
         * code; in that case RepayCardListResponse simply keeps its card lists empty.
         */
        private fun handleRepayCardListResponse(networkBean: NetworkBean?) {
            if (networkBean == null) {
                callback.onFailure("")
            } else {
                val result = RepayCardListResponse()
                val jsonObject = networkBean.result
                result.parseJson(jsonObject)
                callback.onSuccess(result)
            }
        }
    }

    /**
     * Turns every Volley error into onFailure with an empty message, so the caller cannot tell
     * error kinds apart.
     */
    private class RepayCardErrorListener constructor(private val callback: RepayCardListCallback) : Response.ErrorListener {

        override fun onErrorResponse(error: VolleyError?) {
            callback.onFailure("")
        }
    }

    private class ChangeCardListener constructor(private val callback: BindCardCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(networkBean: NetworkBean?) {
            handleChangeCardResponse(networkBean)
        }

        private fun handleChangeCardResponse(networkBean: NetworkBean?) {
            if (networkBean == null) {
                callback.onFailure("")
            } else {
                val result = ResponseHeader()
                val jsonObject = networkBean.result
                result.parse(jsonObject)
                // Only the code "0000" counts as success; any other code forwards the server's
                // responseMsg to onFailure.
                if ("0000" == result.responseCode) {
                    callback.onSuccess()
                } else {
                    callback.onFailure(result.responseMsg)
                }
            }
        }
    }

    /**
     * Like RepayCardErrorListener, reports every network error as onFailure with an empty message.
     */
    private class ChangeCardErrorListener constructor(private val callback: BindCardCallback) : Response.ErrorListener {

        override fun onErrorResponse(error: VolleyError?) {
            callback.onFailure("")
        }
    }
}
