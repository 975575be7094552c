/*
 * Sends the data of a Bundle reported by a GuideView to the server as one encrypted query
 * parameter. At construction the class registers a listener with the view. When the view hands it
 * a bundle, submitBundle turns the bundle into a map, JSON-encodes, encrypts and URL-encodes it,
 * builds the request URL and queues a Volley request. Both Volley callbacks funnel into deliver,
 * which closes the view on a success code.
 */
package com.mivaro.mobile.epa.purchaseloan.bundle

import android.os.Bundle
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import com.mivaro.mobile.epa.purchaseloan.kit.network.ResponseMsgBean
import com.mivaro.mobile.epa.rxdcommonsdk.config.RxdConfig
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ApiPaths
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCodes
import com.mivaro.mobile.epa.rxdcommonsdk.util.BundleMapUtil
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

/**
 * 提交 Bundle 数据的请求
 */
internal class BundleRequest(private val view: GuideContract.GuideView) : NetDataHelper(){

    /**
     * Forwards each bundle the view reports straight to submitBundle, so a submission starts only
     * when the view calls onResultData.
     */
    private var bundleListener: GuideContract.GuideListener = object : GuideContract.GuideListener {
        override fun onResultData(bundleForMap: Bundle) {
            submitBundle(bundleForMap)
        }
    }

    init {
        // Registering in init wires every instance to its view as soon as it is built; nothing is
        // sent until the view fires the listener.
        view.onResult(bundleListener)
    }

    fun submitBundle(bundleForMap: Bundle){

        try {
            // If buildParams returns null, the !! in buildUrl throws here and the catch below logs
            // it, so no request is queued.
            val userDetailFaceRequest = VersionedNetworkBeanRequest(buildUrl(bundleForMap),
                    Response.Listener { netWorkBean -> deliver(netWorkBean, null) },
                    Response.ErrorListener { volleyError -> deliver(null, volleyError) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(userDetailFaceRequest, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }

    /**
     * Only a success response code closes the view through onBack. Volley errors are passed to
     * onErrorResponse. A null bean, other codes and parse exceptions leave the view open and
     * report nothing.
     */
    private fun deliver(netWorkBean: NetworkBean?, volleyError: VolleyError?) {

        if (volleyError != null) {
            onErrorResponse(volleyError)
            return
        }
        if (netWorkBean != null) {
            try {
                netWorkBean.result?.let {
                    LogUtils.json(netWorkBean.result.toString())
                }
                val responseMsgBean = ResponseMsgBean(netWorkBean.result)
                if (ResultCodes.INSTANCE.successCode == responseMsgBean.responseCode) {
                    view.onBack()
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
        }
    }

    private fun buildUrl(bundle: Bundle): String{
        val nvps = ArrayList<NameValuePair>()
        // Only the value under "data" is used: the encrypted, URL-encoded JSON becomes the single
        // query parameter named by dataKey.
        nvps.add(BasicNameValuePair(ApiPaths.INSTANCE.dataKey, buildParams(bundle)!!["data"]))
        return builderUrl(RxdConfig.ServerConfig.getInstance().baseUrl, ApiPaths.LoanApiPaths.INSTANCE.bindUserContractPath, nvps)
    }

    private fun buildParams(bundle: Bundle): Map<String, String>? {
        val data = BundleMapUtil.bundleToMap(bundle)

        // Logs the plain JSON before encryption; the same map is serialised again below for the
        // encrypted payload.
        LogUtils.json(JSONObject(data).toString())

        try {
            // Encrypts the JSON text with pbeLocalEncrypt first and then URL-encodes the result as
            // UTF-8; an exception in either step makes the method return null.
            val dataEncrypt = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(data).toString()), "utf-8")
            val params = HashMap<String, String>()
            params["data"] = dataEncrypt
            return params
        } catch (e: Exception) {
            return null
        }
    }

    override fun onErrorResponse(volleyError: VolleyError) {
        // Shows the message VolleyErrorHelper derives from the error and dismisses the shared
        // progress dialog instance.
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }
}
