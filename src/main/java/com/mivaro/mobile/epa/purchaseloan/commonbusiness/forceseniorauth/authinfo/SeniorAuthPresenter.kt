/*
 * Fetches the account's authentication info from the server with Volley and tells the view what to
 * do next. Construction hands the view a listener, and each onFinished from the view issues a new
 * request. The URL is built from the base URL, a fixed path and two query parameters, and both the
 * response and error listeners funnel into handleResult, which parses a successful reply into
 * SeniorAuthInfo and maps isExistsAdvanced and authLevel to one view call.
 */
package com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth.authinfo

import com.android.volley.ParseError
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
import com.mivaro.mobile.epa.rxdcommonsdk.constants.LoanConstants
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCodes
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair

/**
 * 强制高级认证presenter
 */
class SeniorAuthPresenter(private val view: SeniorAuthContract.SeniorAuthView) : NetDataHelper() {
    private val requestPath = "realAuthService/findAccountAuthInfo.do?"
    private val functionName = "findAccountAuthInfo"
    /**
     * Given to the view in init, so the view decides when a refresh happens by calling onFinished.
     */
    private val viewCallback = object : SeniorAuthContract.SeniorAuthListener {
        override fun onFinished() {
            requestAuthInfo()
        }
    }
    private val mockResponse =
        "{\n    \"idInfoReliable\": \"1\",\n    \"idType\": \"131000000010\",\n    \"terminalType\": \"app\",\n    \"authDate\": \"2017-01-04 12:14:33\",\n    \"isExistsAdvanced\": \"0\",\n    \"isExistsApply\": \"0\",\n    \"isExistsUncheckRemainApply\": \"0\",\n    \"isCertValidityEnd\": \"-1\",\n    \"name\": \"张三\",\n    \"idNo\": \"000000199001010000\",\n    \"authLevel\": \"01\",\n    \"certValidityEnd\": \"2018-02-27\",\n    \"responseCode\": \"0000\"\n}"

    init {
        view.onResult(viewCallback)
    }

    /**
     * 请求信息
     */
    public fun requestAuthInfo() {
        // Exceptions while building or queuing the request are only logged, so the view gets no
        // message in that case.
        try {
            val request = VersionedNetworkBeanRequest(buildRequestUrl(),
                Response.Listener<NetworkBean> { bean -> handleResult(bean, null) },
                Response.ErrorListener { error -> handleResult(null, error) }
            )
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    //构建url和参数
    private fun buildRequestUrl(): String {
        try {
            val paraList = ArrayList<NameValuePair>()
            paraList.add(BasicNameValuePair(ApiPaths.INSTANCE.serviceKey, functionName))
            // The data parameter is always sent, with an empty value, next to the service name.
            paraList.add(BasicNameValuePair(ApiPaths.INSTANCE.dataKey, ""))

            return builderUrl(RxdConfig.ServerConfig.getInstance().baseUrl, requestPath, paraList)
        } catch (e: Exception) {
            // On failure the exception is logged and an empty string is returned, which
            // requestAuthInfo still passes to the request.
            LogUtils.logException(e)
            return ""
        }
    }


    private fun handleResult(bean: NetworkBean?, networkError: VolleyError?) {
        // A network error wins over the bean and is shown as a message; a call with neither error
        // nor bean does nothing.
        if (networkError != null) {
            view.showMessage(VolleyErrorHelper.getMessage(networkError))
            return
        }
        if (bean == null) {
            return
        }

        try {
            val json = bean.result
            val msgBean = ResponseMsgBean(json)
            LogUtils.json(json.toString())
            if (ResultCodes.INSTANCE.successCode == msgBean.responseCode) {
                // Built from the whole reply: SeniorAuthInfo reads the code and message at top
                // level and the details under responseData.
                var info = SeniorAuthInfo(json)
                // enabledFlag hides loading whatever the level; with disabledFlag, stateCode00
                // calls onBack, stateCode01 showLoading and stateCode02 showError, and any other
                // combination makes no view call. Example: disabledFlag with stateCode01 shows
                // loading.
                if (info.isExistsAdvanced == LoanConstants.INSTANCE.enabledFlag) {
                    view.hideLoading()
                } else if (info.isExistsAdvanced == LoanConstants.INSTANCE.disabledFlag) {
                    if (info.authLevel == LoanConstants.INSTANCE.stateCode00) {
                        view.onBack()
                    } else if (info.authLevel == LoanConstants.INSTANCE.stateCode01) {
                        view.showLoading()
                    } else if (info.authLevel == LoanConstants.INSTANCE.stateCode02) {
                        view.showError()
                    }
                }
            } else {
                // 请求失败
                view.showMessage(msgBean.responseMsg)
            }
        } catch (e: Exception) {
            LogUtils.logException(e)
            // Parsing failures are wrapped in a Volley ParseError so the same message helper used
            // for network errors formats them.
            view.showMessage(VolleyErrorHelper.getMessage(ParseError(e)))
        }

    }

    /**
     * Reports through a toast and the shared progress dialog rather than through the view, unlike
     * the error listener given to the request.
     */
    override fun onErrorResponse(error: VolleyError) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

}
