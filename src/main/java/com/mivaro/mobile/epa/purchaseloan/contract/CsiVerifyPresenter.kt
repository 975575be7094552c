/*
 * Sends the first verification check to the server and reports the outcome to a PurcView.
 * requestVerify builds a URL whose single parameter is the URL-encoded JSON of the shared
 * LoanConfig values plus applyType, then queues it through Volley without cache. handleResponse
 * sends network errors, a missing body and parse failures to showMessage. On the success code it
 * stores verification and verifieId in LoanConfig.ConfigStore.VerifyStore and picks one view
 * callback from the verification code.
 */
package com.mivaro.mobile.epa.purchaseloan.contract

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.config.AppConfig
import com.mivaro.mobile.epa.purchaseloan.config.PurchaseConstants
import com.mivaro.mobile.epa.purchaseloan.config.ResponseCodes
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest

import java.net.URLEncoder

import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

class CsiVerifyPresenter(private val csiVerifyContractIView: PurcContracts.PurcView) : NetDataHelper(),
    PurcSubCallback {

    private val apiPath = "slpps/purchaseLoanCSICheck.do?"

    /**
     * Called from CsiVerifyManager.verify; it only starts the request, and the result arrives
     * later through handleResponse.
     */
    override fun onMessage(applyType: String) {
        requestVerify(applyType)
    }

    /**
     * Reports the error through the same message path as the error branch of handleResponse.
     */
    override fun onErrorResponse(error: VolleyError?) {
        val errorMsg = VolleyErrorHelper.getMessage(error)
        csiVerifyContractIView.showMessage(errorMsg)
    }

    /**
     * 第一步verify
     */
    fun requestVerify(applyType: String) {
        // An exception while building or queuing the request is only logged, and no view callback
        // follows in that case.
        try {
            val request = VersionedNetworkBeanRequest(
                buildUrl(applyType),
                Response.Listener<NetworkBean> { parsed ->
                    handleResponse(parsed, null)
                },
                Response.ErrorListener { error ->
                    handleResponse(null, error)
                })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    /**
     * 请求接口
     */
    private fun buildUrl(applyType: String): String {
        // All request values travel as one pair, the data key mapped to the encoded JSON from
        // buildParams. If encoding failed, buildParams returns null and the pair's value is null.
        val nvps = ArrayList<NameValuePair>()
        nvps.add(
            BasicNameValuePair(
                AppConfig.DataKeys.instance.dataKey,
                buildParams(applyType)?.get(AppConfig.DataKeys.instance.dataKey)
            )
        )
        val toUrl =
            builderUrl(
                com.mivaro.mobile.epa.purchaseloan.app.AppConfig.instance.baseUrl,
                apiPath,
                nvps
            )
        return toUrl
    }

    /**
     *构建请求参数
     */
    private fun buildParams(applyType: String): Map<String, String>? {
        // A capacity of 10 holds the four entries without a resize. The common values are read
        // from LoanConfig when this runs, so the request carries whatever they hold at that
        // moment.
        val params = HashMap<String, String>(10).apply {
            put(
                LoanConfig.ConfigStore.ParamKeys.appTokenKey,
                LoanConfig.ConfigStore.CommonParams.appToken
            )
            put(
                LoanConfig.ConfigStore.ParamKeys.terminalKey,
                LoanConfig.ConfigStore.CommonParams.terminal
            )
            put(
                LoanConfig.ConfigStore.ParamKeys.deviceIdKey,
                LoanConfig.ConfigStore.CommonParams.deviceId
            )
            put(
                LoanConfig.ConfigStore.ParamKeys.applyTypeKey,
                applyType
            )
        }

        // Example: a map holding only applyType=A becomes {"applyType":"A"}, which URLEncoder
        // turns into %7B%22applyType%22%3A%22A%22%7D. Key order follows the HashMap's iteration
        // order.
        val jsonObject = JSONObject(params)
        val nvps: MutableMap<String, String>
        var encodeResult: String? = null
        try {
            encodeResult = URLEncoder.encode(jsonObject.toString(), "utf-8")
            nvps = hashMapOf()
            nvps[AppConfig.DataKeys.instance.dataKey] = encodeResult
        } catch (e: Exception) {
            return null
        }
        return nvps
    }

    /**
     * 请求返回
     */
    private fun handleResponse(parsed: NetworkBean?, error: VolleyError?) {
        // The error is checked first, so a call that carries both a body and an error reports only
        // the error.
        if (error != null) {
            val errorMsg = VolleyErrorHelper.getMessage(error)
            csiVerifyContractIView.showMessage(errorMsg)
            return
        }

        if (parsed == null) {
            val responseBeanNull = ResUtil.getString(
                EpaKitsApplication.getInstance(),
                R.string.rxd_response_bean_null
            )
            csiVerifyContractIView.showMessage(responseBeanNull)
            return
        }

        // A null result throws at the !! below. That exception is logged and reported to the
        // view as a message.
        var jsonObject: JSONObject?
        try {
            jsonObject = parsed.result
            if (jsonObject != null) {
                LogUtils.json(jsonObject.toString())
            }
            val response = CsiVerifyResponse(jsonObject!!)

            // Any other code shows the server's responseMsg and leaves VerifyStore unchanged.
            if (ResponseCodes.instance.successCode == response.responseCode) {
                // Stored before dispatch, so the step the view starts can read verification and
                // verifieId from LoanConfig.
                LoanConfig.ConfigStore.VerifyStore.verification = response.verification
                LoanConfig.ConfigStore.VerifyStore.verifieId = response.verifieId

                // code00 calls showLoading, code01 calls onBack, code02 calls hideLoading, code03
                // calls showError, and any other value calls onBack. With CsiVerifyManager as the
                // view, these become onBindCardStep, onNextStep, onFaceStep, onSmsStep and
                // onNextStep.
                when (LoanConfig.ConfigStore.VerifyStore.verification) {
                    PurchaseConstants.EducationCodes.INSTANCE.code00 -> {
                        csiVerifyContractIView.showLoading()
                    }
                    PurchaseConstants.EducationCodes.INSTANCE.code01 -> {
                        csiVerifyContractIView.onBack()
                    }
                    PurchaseConstants.EducationCodes.INSTANCE.code02 -> {
                        csiVerifyContractIView.hideLoading()
                    }
                    PurchaseConstants.EducationCodes.INSTANCE.code03 -> {
                        csiVerifyContractIView.showError()
                    }
                    else -> {
                        csiVerifyContractIView.onBack()
                    }
                }
            } else {
                csiVerifyContractIView.showMessage(response.responseMsg)
            }

        } catch (e: Exception) {
            LogUtils.logException(e)
            val responseBeanNull = ResUtil.getString(
                EpaKitsApplication.getInstance(),
                R.string.rxd_response_bean_null
            )
            csiVerifyContractIView.showMessage(responseBeanNull)
        }
    }
}
