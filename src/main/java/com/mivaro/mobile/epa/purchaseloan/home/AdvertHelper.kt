/*
 * Requests the advert list over Volley and gives the outcome to an AdvertCallback. requestAdvert
 * builds the URL from the advert base URL with an empty parameter list. It then wraps the same
 * callback in a success listener and an error listener, so the caller gets a model or null through
 * one method.
 */
package com.mivaro.mobile.epa.purchaseloan.home

import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.home.model.AdvertListModel
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import org.apache.http.NameValuePair

class AdvertHelper : NetDataHelper() {

    fun requestAdvert(callback: AdvertCallback) {
        val data = ArrayList<NameValuePair>()
        val url = builderUrl(AppConfig.instance.advertBaseUrl, "slpps/getAdvert.do?", data)
        val request = VersionedNetworkBeanRequest(url,
                AdvertSuccessListener(callback),
                AdvertErrorListener(callback)
        )
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * Shows the error as a toast and closes the shared progress dialog.
     */
    override fun onErrorResponse(error: VolleyError) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    interface AdvertCallback {
        fun onAdvertLoaded(advertList: AdvertListModel?)
    }
}
