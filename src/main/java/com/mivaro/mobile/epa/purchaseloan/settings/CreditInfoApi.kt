/*
 * Queries the credit center with a GET request and reports back through CreditInfoCallback. On
 * success the callback gets the parsed ApproveStatusResult; otherwise it gets a message.
 * queryCreditInfo builds the URL and queues the request. The response listener and the error
 * listener each hold the same callback, and one call to queryCreditInfo leads to exactly one
 * onSuccess or onFailure.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import com.mivaro.mobile.epa.rxdcommonsdk.config.RxdConfig
import org.apache.http.NameValuePair
import java.util.ArrayList

class CreditInfoApi : NetDataHelper() {
    interface CreditInfoCallback {
        fun onSuccess(result: ApproveStatusResult)
        fun onFailure(message: String)
    }

    /**
     * Left empty. The request built in queryCreditInfo gets its own error listener,
     * CreditInfoErrorListener.
     */
    override fun onErrorResponse(volleyError: VolleyError) {}

    fun queryCreditInfo(infoCB: CreditInfoCallback) {
        // The parameter list stays empty, so builderUrl gets only the base url and the path.
        val mParams = ArrayList<NameValuePair>()
        val url = RxdConfig.ServerConfig.getInstance().baseUrl
        val postUrl = builderUrl(url, "slpps/queryCreditCenter.do?", mParams)
        val responseListener = CreditInfoResponseListener(infoCB)
        val errorListener = CreditInfoErrorListener(infoCB)
        val request = VersionedNetworkBeanRequest(Request.Method.GET, postUrl, null, responseListener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    class CreditInfoResponseListener(private val callback: CreditInfoCallback) : Response.Listener<NetworkBean> {

        override fun onResponse(networkBean: NetworkBean?) {
            handleResponse(networkBean)
        }

        /**
         * parse reads items only for ResultCodes.INSTANCE.successCode, while success here is the literal
         * "0000". These two must stay equal, or a reported success may carry no items.
         */
        private fun handleResponse(networkBean: NetworkBean?) {
            // A missing bean is treated as a failure with an empty message.
            if (null == networkBean) {
                callback.onFailure("")
                return
            }
            val statusResult = ApproveStatusResult()
            statusResult.parse(networkBean.result)
            // Any code other than "0000" passes the server's responseMsg to onFailure, so that
            // message may be empty too.
            if ("0000" == statusResult.responseCode) {
                callback.onSuccess(statusResult)
            } else {
                callback.onFailure(statusResult.responseMsg)
            }
        }
    }

    class CreditInfoErrorListener(private val callback: CreditInfoCallback) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            // Volley errors also report an empty message, so callers cannot tell this case from a
            // null bean by the message alone.
            callback.onFailure("")
        }
    }
}
