/*
 * Loads the purchase-loan entrance state and tells the view which screen to show. The presenter
 * hands itself to the view on construction. When the view calls onFinished, it queues a request
 * built from the base URL and a fixed path with no parameters, and both callbacks go into
 * handleResult. On a success code, the returned URLs and switch are stored in
 * PurcCache.EntranceUrls before pageStatus picks the view state, so whatever the view opens next
 * can already read them.
 */
package com.mivaro.mobile.epa.purchaseloan.entrance

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.cache.PurcCache
import com.mivaro.mobile.epa.purchaseloan.config.PurchaseConstants
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import org.apache.http.NameValuePair

class EntrancePresenter(private val view: EntranceContract.EntranceView) : NetDataHelper(), EntranceContract.EntranceListener {

    private val url = "slpps/purchaseLoanIndex.do"

    init {
        // Runs inside the constructor, so the view holds this presenter before any request exists.
        view.onResult(this)
    }


    override fun onFinished() {
        try {
            // Success passes a null error and failure passes a null bean, so handleResult's
            // error-first check picks the path.
            val request = VersionedNetworkBeanRequest(buildRequestUrl(), Response.Listener<NetworkBean> { data -> handleResult(data, null) }, Response.ErrorListener { error -> handleResult(null, error) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            // A failure while building or queuing the request is only logged; the view gets no
            // message and keeps its current state.
            LogUtils.logException(e)
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        // Reports through a toast and closes the shared progress dialog, rather than calling the
        // view as handleResult's error branch does.
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    private fun buildRequestUrl(): String {
        val params = mutableListOf<NameValuePair>()
        // The parameter list is empty, so the result is just the base URL joined with the fixed
        // path.
        return builderUrl(AppConfig.instance.baseUrl, url, params)
    }

    private fun handleResult(bean: NetworkBean?, error: VolleyError?) {
        if (error != null) {
            val errorMsg = VolleyErrorHelper.getMessage(error)
            view?.showMessage(errorMsg)
            return
        }
        // A null bean with no error is reported with the same resource string used when parsing
        // fails.
        if (bean == null) {
            val s = ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null)
            view?.showMessage(s)
            return
        }
        try {
            val result = bean.result
            result?.apply { LogUtils.json(result.toString()) }
            val networkModel = EntranceResponse(result)
            // Only a success code reaches the cache writes, so a failed reply never overwrites
            // earlier cached URLs.
            if (PurchaseConstants.ReturnCodes.INSTANCE.successCode.equals(networkModel.responseCode)) {
                PurcCache.EntranceUrls.dhbUrl = networkModel.dhbUrl
                PurcCache.EntranceUrls.boxSwitch = networkModel.boxSwitch
                PurcCache.EntranceUrls.boxUrl = networkModel.boxUrl
                PurcCache.EntranceUrls.downLoadUrl = networkModel.downLoadUrl

                // Each known status maps to one view call. For example, "02" with creditAuthCheck
                // "N" calls onRetry, while "02" with any other value, null included, calls
                // showEmpty. A null or unknown status falls to else and only hides loading.
                when (networkModel.pageStatus) {
                    "01" -> {

                        view?.showLoading()
                    }
                    "02" -> {
                        if ("N".equals(networkModel.creditAuthCheck)) {
                            view?.onRetry()
                        } else {
                            view?.showEmpty()
                        }
                    }
                    "03" -> {
                        view?.showError()
                    }
                    "04" -> {
                        view?.showContent()
                    }
                    else -> {
                        view?.hideLoading()
                    }
                }
            } else {
                // The server's message is shown as it is, and the cache keeps its previous values.
                view?.showMessage(networkModel.responseMsg)
            }
        } catch (e: Exception) {
            LogUtils.logException(e)
            // showError opens the activation page (pageStatus "03"); an unreadable reply is shown
            // as a message instead, as a null bean is.
            view?.showMessage(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
        }

    }
}
