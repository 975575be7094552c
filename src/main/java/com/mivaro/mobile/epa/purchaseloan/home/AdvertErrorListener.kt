/*
 * Reports any Volley error on an advert request to the callback as a null advert list.
 */
package com.mivaro.mobile.epa.purchaseloan.home

import com.android.volley.Response
import com.android.volley.VolleyError

internal class AdvertErrorListener(private val callback: AdvertHelper.AdvertCallback) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        callback.onAdvertLoaded(null)
    }
}
