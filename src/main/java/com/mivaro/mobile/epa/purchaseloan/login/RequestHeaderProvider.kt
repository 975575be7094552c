/*
 * Writes fixed client identification headers and the current risk token into the request's own
 * header map, then returns that same map. Because the request is changed in place, callers can
 * ignore the return value, as TrustLoginRequest does.
 */
package com.mivaro.mobile.epa.purchaseloan.login

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest

object RequestHeaderProvider {

    fun buildHeaders(request: VersionedNetworkBeanRequest): Map<String, String> {
        val headers = request.headers as java.util.HashMap<String, String>
        headers["User-Agent"] = EpaHttpUrlConnection.getUserAgent()
        headers["eppUserAgent"] = EpaHttpUrlConnection.getUserAgent()
        headers["eppVersion"] = "2.8.4"
        headers["SNYifubaoPlugin"] = "2.8.4"
        headers["terminalType"] = "SN_ANDROID"
        headers["et"] = "1"
        headers["appToken"] = RiskTokenUtil.getInstance().token
        return headers
    }

}
