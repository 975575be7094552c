/*
 * Sends upload requests through NetworkUploadRequest, passing every constructor argument straight
 * to the parent. The secondary constructor fixes the method code at 1 and the timeout at 0.
 * deliverResponse wraps the response's result in a ResponseMsgBean, compares its responseCode with
 * the shared failure code, and then hands the response to the parent's delivery.
 */
package com.mivaro.mobile.epa.purchaseloan.kit.network

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.NetworkUploadRequest
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCodes

class BeanUploadRequest(private val requestMethod: Int, private val requestUrl: String, private val requestParams: Map<String, Any?>?, private val timeout: Int,
                        private val responseListener: Response.Listener<NetworkBean>, private val errorListener: Response.ErrorListener) : NetworkUploadRequest(requestMethod, requestUrl, requestParams, timeout, responseListener, errorListener) {

    /**
     * The method code 1 and timeout 0 are passed as literals, and the parent request decides what
     * they mean.
     */
    constructor(requestUrl: String, requestParams: Map<String, Any?>?, responseListener: Response.Listener<NetworkBean>, errorListener: Response.ErrorListener) : this(1, requestUrl, requestParams, 0, responseListener, errorListener) {}

    override fun deliverResponse(response: NetworkBean) {
        val result = response.result
        // ResponseMsgBean logs and swallows a JSONException from its own extraction step, so bad
        // result JSON does not make this line throw.
        val responseMsgBean = ResponseMsgBean(result)
        if (ResultCodes.INSTANCE.failureCode == responseMsgBean.responseCode) {
            super.deliverResponse(response)
        } else {
            super.deliverResponse(response)
        }
    }
}
