/*
 * Drives the credit-quota activation screen through two Volley requests. onRequest queries
 * authorization status and, on a success code, hands an ActivationResult to the view. onSelect
 * sends the activation request and, on success, returns the chosen position through showStatus.
 * Both paths report network errors, non-success codes and parse failures to the view as messages.
 */
package com.mivaro.mobile.epa.purchaseloan.activation

import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.config.ResponseCodes
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import org.apache.http.NameValuePair

/**
 * 信用额度激活的Presenter
 */
class PurcActivationPresenter(private val view: ActivationContract.ActivationView) : NetDataHelper(), ActivationContract.ActivationPresenter {
    //信用额度激活URL
    private val activateUrl = "slpps/quotaActivate.do?"
    //授权状态查询URL
    private val authStatusUrl = "slpps/queryAuthorizationStatus.do?"

    /**
     * Runs after both URL properties are initialised, since they are declared above. The view
     * receives this presenter before construction finishes.
     */
    init {
        view.onResult(this)
    }

    override fun onRequest() {
        try {
            val authUrl = buildAuthStatusUrl()
            val request = VersionedNetworkBeanRequest(authUrl,
                    object : Response.Listener<NetworkBean> {
                        override fun onResponse(response: NetworkBean) {
                            handleAuthStatusResult(response, null)
                        }
                    },
                    object : Response.ErrorListener {
                        override fun onErrorResponse(e: VolleyError) {
                            handleAuthStatusResult(null, e)
                        }
                    })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this@PurcActivationPresenter)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }

    /**
     * 构建授权状态查询URL
     */
    private fun buildAuthStatusUrl(): String {
        // The parameter list stays empty, so no query parameters are added to this request.
        var nvps = ArrayList<NameValuePair>()
        return builderUrl(AppConfig.instance.baseUrl, authStatusUrl, nvps)
    }

    /**
     * 处理授权状态查询结果
     * @param result 结果
     * @param error 异常信息
     */
    private fun handleAuthStatusResult(result: NetworkBean?, error: VolleyError?) {
        // An error takes precedence over a result. If both are null, nothing is shown.
        if (error != null) {
            val msg = VolleyErrorHelper.getMessage(error)
            view.showMessage(msg)
        } else if (result != null) {
            try {
                val responseObject = result.result
                // A null object is skipped only for logging; it is still passed on to
                // ActivationResult below.
                if (null != responseObject) {
                    LogUtils.json(responseObject.toString())
                }
                // Parse failures are caught below, logged and shown to the view as a message.
                val model = ActivationResult(responseObject)
                // Only the configured success code passes the model to the view. Any other code
                // shows responseMsg, which may be empty if parsing stopped before that field.
                if (ResponseCodes.instance.successCode == model.responseCode) {
                    view.onAuthModelReceived(model)
                } else {
                    view.showMessage(model.responseMsg)
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
                // The exception is wrapped in a Volley ParseError so the user-facing text comes
                // from the same helper as network errors.
                view.showMessage(VolleyErrorHelper.getMessage(ParseError(e)))
            }

        }
    }

    /**
     * The server never receives position. The callbacks capture it and return it to the view
     * through showStatus when activation succeeds.
     */
    override fun onSelect(position: Int) {
        try {
            val authUrl = buildActivateUrl()
            val request = VersionedNetworkBeanRequest(authUrl,
                    object : Response.Listener<NetworkBean> {
                        override fun onResponse(response: NetworkBean) {
                            handleActivateResult(response, null, position)
                        }
                    },
                    object : Response.ErrorListener {
                        override fun onErrorResponse(e: VolleyError) {
                            handleActivateResult(null, e, position)
                        }
                    })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this@PurcActivationPresenter)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    /**
     * 构建信用额度激活URL
     */
    private fun buildActivateUrl(): String {
        var nvps = ArrayList<NameValuePair>()
        return builderUrl(AppConfig.instance.baseUrl, activateUrl, nvps)
    }


    /**
     * 处理信用额度激活结果
     * @param result 结果
     * @param error 异常信息
     * @param position 激活成功后回传给视图的位置
     */
    private fun handleActivateResult(result: NetworkBean?, error: VolleyError?, position: Int) {
        if (error != null) {
            val msg = VolleyErrorHelper.getMessage(error)
            view.showMessage(msg)
        } else if (result != null) {
            try {
                val responseObject = result.result
                if (null != responseObject) {
                    LogUtils.json(responseObject.toString())
                }
                // Reads only the two fields it needs instead of building an ActivationResult. A
                // failing read falls to the catch below and is shown as a parse error.
                val responseCode = GetJsonAttributeUtil.getString(responseObject, "responseCode")
                val responseMsg = GetJsonAttributeUtil.getString(responseObject, "responseMsg")
                if (ResponseCodes.instance.successCode == responseCode) {
                    view.showStatus(position)
                } else {
                    view.showMessage(responseMsg)
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
                view.showMessage(VolleyErrorHelper.getMessage(ParseError(e)))
            }

        }
    }

    /**
     * This override is separate from the per-request error listeners above, which report through
     * the view. Here the error text is shown as a toast and the shared progress dialog is
     * dismissed.
     */
    override fun onErrorResponse(e: VolleyError) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(e))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

}
