/*
 * Sends NetworkBeanRequest calls with a fixed version header added to the parent's headers.
 * deliverResponse routes each response through handleResponse. handleResponse parses the result
 * into a ResponseMsgBean and, while checkResponseCode is true, compares its responseCode with the
 * shared failure code before calling the parent's delivery.
 */
package com.mivaro.mobile.epa.purchaseloan.kit.network

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.purchaseloan.config.AppConfig.UrlKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCodes

class VersionedNetworkBeanRequest(private val requestMethod: Int, private val requestUrl: String, private val requestBody: String?,
                                  private val responseListener: Response.Listener<NetworkBean>, private val errorListener: Response.ErrorListener) : NetworkBeanRequest(requestMethod, requestUrl, requestBody, responseListener, errorListener) {

    @JvmField
    var checkResponseCode = true

    /**
     * Uses method code 0 with a null body.
     */
    constructor(requestUrl: String, responseListener: Response.Listener<NetworkBean>, errorListener: Response.ErrorListener) : this(0, requestUrl, null, responseListener, errorListener) {}


    public override fun deliverResponse(o: NetworkBean) {
        handleResponse(o)
    }


    protected open fun handleResponse(response: NetworkBean) {

        val result = response.result
        val responseMsgBean = ResponseMsgBean(result)
        // Both branches currently deliver the response unchanged
        if (checkResponseCode && ResultCodes.INSTANCE.failureCode == responseMsgBean.responseCode) {
            super.deliverResponse(response)
        } else {
            super.deliverResponse(response)
        }
    }

    override fun getHeaders(): MutableMap<String, String> {
        // Adds to the map the parent returns, so its headers are kept; the header name comes from
        // UrlKeys.
        val headers = super.getHeaders()
        headers[UrlKeys.instance.eppVersion] = "1.6.0"
        return headers
    }
}
