/*
 * Sends the second credit authorization request and reports the outcome through AuthCallback.
 * requestAuth builds the URL from the base URL, the fixed path and an empty parameter list, then
 * queues a VersionedNetworkBeanRequest without cache. Both its success and error listeners feed
 * handleResult, which maps a transport error, the response code or a parse failure onto onSuccess
 * or onFailure. onErrorResponse is a separate NetDataHelper override that toasts and dismisses the
 * shared progress dialog; this request's own listeners never reach it.
 */
package com.mivaro.mobile.epa.purchaseloan.creditauth.twotimescredit

import com.android.volley.ParseError
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.config.ResponseCodes
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import org.apache.http.NameValuePair

/**
 * 发起征信授权
 */

class TwoTimesCreditRequest : NetDataHelper() {

    private val apiPath = "slpps/secondAuthorize.do?"

    interface AuthCallback {
        fun onSuccess()
        fun onFailure(msg: String)
    }

    override fun onErrorResponse(error: VolleyError?) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    private fun buildRequestUrl(): String {
        val params = ArrayList<NameValuePair>()
        return builderUrl(AppConfig.instance.baseUrl, apiPath, params)
    }

    /**
     * If building or queuing the request throws, the exception is only logged, so the callback
     * gets neither onSuccess nor onFailure.
     */
    fun requestAuth(callback: AuthCallback?) {
        try {
            val request = VersionedNetworkBeanRequest(buildRequestUrl(),
                    { response -> handleResult(response as NetworkBean?, null, callback) },
                    { error -> handleResult(null, error, callback) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun handleResult(res: NetworkBean?, error: VolleyError?, callback: AuthCallback?) {
        // A transport error takes priority: its message goes to onFailure before the response is
        // looked at.
        if (error != null) {
            callback?.onFailure(VolleyErrorHelper.getMessage(error))
            return
        }
        // A null response with no error returns silently, so the callback is never invoked in this
        // case.
        if (res == null) {
            return
        }

        try {
            val result = res.result
            if (result != null) {
                LogUtils.json(result.toString())
            }
            val code = GetJsonAttributeUtil.getString(result, "responseCode")
            val message = GetJsonAttributeUtil.getString(result, "responseMsg")
            // Only a code equal to ResponseCodes.instance.successCode counts as success. Any other
            // code passes responseMsg to onFailure.
            if (ResponseCodes.instance.successCode == code) {
                callback?.onSuccess()
            } else {
                callback?.onFailure(message)
            }
        } catch (e: Exception) {
            // A parse exception is logged and reported through onFailure.
            LogUtils.logException(e)
            callback?.onFailure(VolleyErrorHelper.getMessage(ParseError(e)))
        }

    }
}
