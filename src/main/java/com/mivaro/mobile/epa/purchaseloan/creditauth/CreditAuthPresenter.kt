/*
 * Sends the credit authorization upload for CreditAuthManager and maps the reply onto its view.
 * Construction registers the presenter with the view. onResultData turns the bundle into JSON,
 * URL-encodes it, puts it as one query parameter after baseUrl and apiPath, and queues an uncached
 * Volley request. handleResult sends transport errors and non-success codes to showMessage and the
 * success code to onBack.
 */
package com.mivaro.mobile.epa.purchaseloan.creditauth

import com.mivaro.mobile.epa.purchaseloan.creditauth.CreditAuthContract.CreditAuthListener
import com.mivaro.mobile.epa.purchaseloan.creditauth.CreditAuthContract.CreditAuthView
import android.os.Bundle
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.config.ResponseCodes
import com.mivaro.mobile.epa.purchaseloan.config.AppConfig.DataKeys
import com.mivaro.mobile.epa.purchaseloan.kit.network.ResponseMsgBean
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util.BundleMapUtil
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap

/**
 * Presenter
 */
class CreditAuthPresenter(private val creditAuthContractIView: CreditAuthView) : NetDataHelper(), CreditAuthListener {

    private val apiPath = "slpps/purchaseLoanUploadRhzx.do?"

    init {
        // Runs during construction, so the view can call onResultData as soon as the constructor
        // returns.
        creditAuthContractIView.onResult(this)
    }

    override fun onResultData(bundleForMap: Bundle) {
        try {
            val paramList = buildRequestUrl(bundleForMap)
            val request = VersionedNetworkBeanRequest(
                    paramList,
                    Response.Listener<NetworkBean> { response -> handleResult(response, null) },
                    Response.ErrorListener { error -> handleResult(null, error) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun buildRequestUrl(bundle: Bundle): String {
        val paramsSegment = ArrayList<NameValuePair>()
        // If encodeParams returns null, the !! throws and onResultData's catch logs it. JSON such
        // as {"verifieId":"7"} is sent as %7B%22verifieId%22%3A%227%22%7D under the key name
        // DataKeys supplies.
        paramsSegment.add(BasicNameValuePair(DataKeys.instance.getDataKey(), encodeParams(bundle)!!["data"]))
        return builderUrl(AppConfig.instance.baseUrl, apiPath, paramsSegment)
    }

    private fun encodeParams(bundle: Bundle): Map<String, String>? {
        val paramsMap = BundleMapUtil.bundleToMap(bundle)
        val jsonObject = JSONObject(paramsMap)
        LogUtils.json(jsonObject.toString())
        try {
            val encodedData = URLEncoder.encode(jsonObject.toString(), "utf-8")
            return HashMap<String, String>().apply { this["data"] = encodedData }
        } catch (e: Exception) {
        }
        // Reached only when URL encoding throws.
        return null
    }

    private fun handleResult(result: NetworkBean?, volleyError: VolleyError?) {
        // A Volley error takes priority; if both arguments are null, nothing is reported.
        if (volleyError != null) {
            creditAuthContractIView.showMessage(VolleyErrorHelper.getMessage(volleyError))
        } else if (result != null) {
            try {
                if (result.result != null) LogUtils.json(result.result?.toString())
                val networkModel = ResponseMsgBean(result.result)
                val code = networkModel.responseCode
                // Any code other than the success code shows the server's message instead.
                if (ResponseCodes.instance.getSuccessCode() == code) {
                    creditAuthContractIView.onBack()
                } else {
                    creditAuthContractIView.showMessage(networkModel.responseMsg)
                }
            } catch (e: Exception) {
                // Parse failures are only logged, leaving the view without a callback.
                LogUtils.logException(e)
            }

        }
    }

    /**
     * Errors routed through NetDataHelper take the same path as the request's error listener.
     */
    override fun onErrorResponse(error: VolleyError) {
        creditAuthContractIView.showMessage(VolleyErrorHelper.getMessage(error))
    }

}
