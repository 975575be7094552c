/*
 * Loads the purchase-loan home data and checks the legal person over Volley, and reports each
 * result to the HomeView. loadHome calls purchaseLoanIndex.do under the RxdConfig base URL. A
 * "0000" code becomes a PurcHomeModel for showHome; any other outcome goes to onLoadFailed with a
 * message or null. validateLegalPerson sends an encrypted account number to the advert base URL.
 * Both its listeners go through handleLegalPersonResponse, which calls onLegalPersonVerified or
 * onVerifyFailed. The only field is a constant path, so calls share no mutable state.
 */
package com.mivaro.mobile.epa.purchaseloan.home

import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig.LoanCache
import com.mivaro.mobile.epa.purchaseloan.config.AppConfig.DataKeys
import com.mivaro.mobile.epa.purchaseloan.config.ResponseCodes
import com.mivaro.mobile.epa.purchaseloan.home.model.PurcHomeModel
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import com.mivaro.mobile.epa.purchaseloan.smsverify.SmsVerifyHelper.SmsVerifyKeys
import com.mivaro.mobile.epa.rxdcommonsdk.config.RxdConfig
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

class PurcHomePresenterImpl(private val view: PurcHomeContract.HomeView) : NetDataHelper(), PurcHomeContract.HomePresenter {

    /**
     * Relative path that builderUrl appends to the advert base URL, not to the RxdConfig base URL
     * used by loadHome.
     */
    private val legalPersonUrl = "slpps/validateLegalPerson.do?"

    override fun loadHome() {
        // The path has no leading slash, so the base URL is expected to end with one.
        val url = "${RxdConfig.ServerConfig.getInstance().baseUrl}slpps/purchaseLoanIndex.do"
        LogUtils.i("~~~purc~~~", url)
        val request = VersionedNetworkBeanRequest(url,
                Response.Listener { data ->
                    if (data == null || data.result == null) {
                        view.onLoadFailed(null)
                        return@Listener
                    }
                    LogUtils.i("~~~purc~~~", "homeResponse -> " + data.result.toString())
                    // The result is wrapped again so that responseCode and responseMsg can be read
                    // from it.
                    val responseBean = NetworkBean(data.result)
                    if ("0000" == responseBean.responseCode) {
                        try {
                            // If PurcHomeModel construction throws, the view gets
                            // onLoadFailed(null) instead of showHome.
                            view.showHome(PurcHomeModel(data.result))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            view.onLoadFailed(null)
                        }
                    } else {
                        view.onLoadFailed(responseBean.responseMsg)
                    }
                },
                Response.ErrorListener {
                    LogUtils.i("~~~purc~~~", "homeResponse -> " + it.toString())
                    // Network and server errors reach the view as the message from
                    // VolleyErrorHelper.
                    view.onLoadFailed(VolleyErrorHelper.getMessage(it))
                }
        )
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    override fun validateLegalPerson() {
        try {
            // If building the URL or queuing the request throws, the error is logged and the
            // view is told the verification failed.
            val request = VersionedNetworkBeanRequest(buildLegalPersonUrl(),
                    Response.Listener { data -> handleLegalPersonResponse(data, null) },
                    Response.ErrorListener { error -> handleLegalPersonResponse(null, error) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
            // The exception is wrapped in a VolleyError so that the same message helper as for
            // network errors can be used.
            view.onVerifyFailed(VolleyErrorHelper.getMessage(VolleyError(e)))
        }
    }

    // The request parameters are sent as one PBE-encrypted, URL-encoded JSON value
    private fun buildLegalPersonUrl(): String {
        val params = ArrayList<NameValuePair>()
        var info = HashMap<String, String>(10).apply {
            // A null accountNo becomes an empty string, so the JSON always contains the account
            // key.
            put(SmsVerifyKeys.VerifyFieldNames.accountNoKey, LoanCache.loanInfo.accountNo ?: "")
        }
        var requestJson = JSONObject(info)
        LogUtils.json(requestJson.toString())
        try {
            // If encryption or encoding throws, the data parameter is left out and the URL is
            // built without it.
            var dataEncrypt = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(requestJson.toString()), "utf-8")
            params.add(BasicNameValuePair(DataKeys.instance.dataKey, dataEncrypt))
        } catch (e: Exception) {
            // DO NOTHING
        }
        // Same builderUrl helper that AdvertHelper uses; params holds at most the one encrypted
        // value.
        return builderUrl(AppConfig.instance.advertBaseUrl, legalPersonUrl, params)
    }

    private fun handleLegalPersonResponse(response: NetworkBean?, error: VolleyError?) {
        // An error takes precedence over a response. When both are null, as for a successful call
        // with null data, the view is not called.
        if (error != null) {
            view.onVerifyFailed(VolleyErrorHelper.getMessage(error))
        } else if (response != null) {
            try {
                val jsonObject = response.result
                if (jsonObject != null) {
                    LogUtils.json(jsonObject.toString())
                }
                val responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
                val responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
                // Success is compared with ResponseCodes.instance.successCode here, not the literal "0000"
                // that loadHome uses.
                if (ResponseCodes.instance.successCode == responseCode) {
                    // legalPerson is read only on success and is passed to the view as it is.
                    val legalPerson = GetJsonAttributeUtil.getString(jsonObject, "legalPerson")
                    view.onLegalPersonVerified(legalPerson)
                } else {
                    view.onVerifyFailed(responseMsg)
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
                // Any exception during reading is wrapped in a ParseError to produce the failure
                // message.
                view.onVerifyFailed(VolleyErrorHelper.getMessage(ParseError(e)))
            }
        }
    }

    /**
     * Shows the error as a toast and closes the shared progress dialog, the same as AdvertHelper
     * does.
     */
    override fun onErrorResponse(error: VolleyError) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }
}
