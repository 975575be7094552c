/*
 * Requests the current notice from the server with Volley and reports the outcome to a
 * NotifyContract.NotifyView. Constructing the object hands the view a presenter whose
 * requestNotify calls back into this class, so the view can start requests once it holds that
 * presenter. A response whose code matches the success code is parsed into a PurcNotifyModel for
 * onSuccess; any other code sends the response message to onFail.
 */
package com.mivaro.mobile.epa.purchaseloan.kit.notify

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.kit.network.ResponseMsgBean
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import com.mivaro.mobile.epa.rxdcommonsdk.config.RxdConfig
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ApiPaths
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCodes
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair

/**
 * 公告信息请求
 */

class PurcNotifyRequest(private val view: NotifyContract.NotifyView) : NetDataHelper() {
    private val viewCallback = object : NotifyContract.NotifyPresenter {
        override fun requestNotify(function: String, version: String) {
            this@PurcNotifyRequest.requestNotify(function, version)
        }
    }

    init {
        // The view receives the presenter during construction, before any request has been made.
        view.onPresenterReady(viewCallback)
    }

    fun requestNotify(function: String, version: String) {
        try {
            // Both outcomes go through handleResult; an exception while building or queuing the
            // request is only logged, and the view is not told.
            val request = VersionedNetworkBeanRequest(buildRequestUrl(function, version), Response.Listener { networkBean -> handleResult(networkBean, null) }, Response.ErrorListener { error -> handleResult(null, error) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }

    /**
     * The query carries the service action, fixed platform-type and channel values, and the
     * caller's function and version; builderUrl joins them with the configured base URL and the
     * notice path.
     */
    private fun buildRequestUrl(function: String, version: String): String {
        val list = ArrayList<NameValuePair>()
        list.add(BasicNameValuePair(ApiPaths.INSTANCE.serviceKey, ApiPaths.LoanApiPaths.INSTANCE.functionNoticeAction))
        list.add(BasicNameValuePair("plateformType", "00"))
        list.add(BasicNameValuePair("function", function))
        list.add(BasicNameValuePair("version", version))
        list.add(BasicNameValuePair("channelId", "13"))
        val reqUrl = builderUrl(RxdConfig.ServerConfig.getInstance().baseUrl,
                ApiPaths.LoanApiPaths.INSTANCE.functionNoticePath, list)
        return reqUrl
    }

    private fun handleResult(bean: NetworkBean?, error: VolleyError?) {
        // An error or a missing bean ends here without telling the view, so the error listener's
        // call has no effect.
        if (error == null && bean != null) {
            try {
                val result = bean.result
                if (result != null) {
                    LogUtils.json(result.toString())
                }
                val msgBean = ResponseMsgBean(result)
                // The response code and, on success, the notice fields are both read from the same
                // JSON result.
                if (ResultCodes.INSTANCE.successCode == msgBean.responseCode) {//相等
                    val NotifyModel = PurcNotifyModel(result) as PurcNotifyModel
                    view.onSuccess(NotifyModel)
                } else {//失败
                    view.onFail(msgBean.responseMsg)
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
            }

        }
    }


    /**
     * When called, this shows the Volley error as a toast and closes the shared progress dialog,
     * but does not tell the view.
     */
    override fun onErrorResponse(error: VolleyError?) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }


}
