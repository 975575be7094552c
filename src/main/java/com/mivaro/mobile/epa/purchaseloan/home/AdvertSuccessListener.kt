/*
 * Turns an advert response into an AdvertListModel for the callback, or into null when the
 * response code is not "0000" or building the model throws.
 */
package com.mivaro.mobile.epa.purchaseloan.home

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.purchaseloan.home.model.AdvertListModel

internal class AdvertSuccessListener(private val callback: AdvertHelper.AdvertCallback) : Response.Listener<NetworkBean> {
    override fun onResponse(data: NetworkBean?) {
        handleResponse(data)
    }

    private fun handleResponse(data: NetworkBean?) {
        // A null bean or null result returns without calling the callback at all.
        if (data?.result == null) {
            return
        }
        // optString gives an empty string for a missing code, which goes to the null branch.
        if ("0000" == data.result.optString("responseCode")) {
            try {
                val result = data.result
                val advertList = AdvertListModel(result)
                callback.onAdvertLoaded(advertList)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onAdvertLoaded(null)
            }
        } else {
            callback.onAdvertLoaded(null)
        }
    }
}
