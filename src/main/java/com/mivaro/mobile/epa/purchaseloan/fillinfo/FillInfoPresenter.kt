/*
 * Submits the customer details gathered by the fill-info screen and reports the outcome to the
 * view. onResultData turns the Bundle into JSON, encrypts it with EpaEncrypt.pbeLocalEncrypt,
 * URL-encodes it and adds it as the single query parameter under DataKeys.instance.dataKey. Both
 * request callbacks then go into handleResult. A success code calls view.onBack, and any other
 * code shows the server message.
 */
package com.mivaro.mobile.epa.purchaseloan.fillinfo

import android.os.Bundle
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.config.AppConfig.DataKeys
import com.mivaro.mobile.epa.purchaseloan.config.ResponseCodes
import com.mivaro.mobile.epa.purchaseloan.kit.network.ResponseMsgBean
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util.BundleMapUtil
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

class FillInfoPresenter(private val view: FillInfoContract.FillInfoView) : NetDataHelper(), FillInfoContract.FillInfoListener {

    private val url = "slpps/purchaseLoanCustInfoSubmit.do?"

    init {
        // Runs during construction, giving the view this presenter to call onResultData on.
        view.onResult(this)
    }

    override fun onErrorResponse(error: VolleyError?) {
        val errorMsg = VolleyErrorHelper.getMessage(error)

        view.showMessage(errorMsg)
    }

    override fun onResultData(bundle: Bundle) {
        try {
            // Success passes a null error and failure passes a null bean, so handleResult can
            // branch on the error first.
            val request = VersionedNetworkBeanRequest(buildSubmitUrl(bundle), Response.Listener<NetworkBean> { data -> handleResult(data, null) }, Response.ErrorListener { error -> handleResult(null, error) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun buildSubmitUrl(bundle: Bundle): String {
        val params = mutableListOf<NameValuePair>()
        // The !! holds because buildRequestParams returns null only if its try block throws.
        val map = buildRequestParams(bundle)!!
        // The map has only the "data" key, so page is the whole JSON text of the bundle.
        val page = map["data"]
        try {
            // Encryption comes before URL encoding, so the encrypted text is what gets escaped as
            // a query value. If either step throws, no parameter is added and the URL is built
            // without data.
            val desEncodeParam = EpaEncrypt.pbeLocalEncrypt(page.toString())
            val pageParam = URLEncoder.encode(desEncodeParam, "utf-8")
            params.add(BasicNameValuePair(DataKeys.instance.dataKey, pageParam))
        } catch (ignore: Exception) {
        }
        return builderUrl(AppConfig.instance.baseUrl, url, params)
    }

    private fun buildRequestParams(bundle: Bundle): Map<String, String>? {
        val bundleMap = BundleMapUtil.bundleToMap(bundle)

        // Built from the bundle's key/value map; for example, a bundle holding name=A yields
        // {"name":"A"}.
        val jsonData = JSONObject(bundleMap)
        LogUtils.json(jsonData.toString())
        try {
            val map = HashMap<String, String>()
            map["data"] = jsonData.toString()
            return map
        } catch (e: Exception) {

        }
        return null
    }

    private fun handleResult(bean: NetworkBean?, error: VolleyError?) {
        if (error != null) {
            val errorMsg = VolleyErrorHelper.getMessage(error)

            view.showMessage(errorMsg)
            return
        }
        // A null bean without an error ends silently: no message is shown and the form stays open.
        if (bean == null) {
            return
        }

        try {
            val result = bean.result
            result?.apply { LogUtils.json(result.toString()) }
            val networkModel = ResponseMsgBean(result)
            if (ResponseCodes.instance.successCode.equals(networkModel.responseCode)) {
                // Only a success code leaves the form through onBack.
                view.onBack()
            } else {
                view.showMessage(networkModel.responseMsg)
            }


        } catch (e: Exception) {
            // A parse failure is only logged, so the view stays as it was.
            LogUtils.logException(e)
        }

    }
}
