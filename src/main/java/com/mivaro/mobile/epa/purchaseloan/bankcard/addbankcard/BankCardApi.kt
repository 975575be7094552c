/*
 * Runs the three server steps of adding a bank card: a card-bin lookup, sending a signing SMS, and
 * verifying the SMS code. Each method puts its fields in a string map, turns it into JSON,
 * encrypts it with EpaEncrypt.pbeLocalEncrypt, URL-encodes the result and sends it as the single
 * "data" query parameter of a GET request. Every request is queued uncached, with this object as
 * its tag. Replies reach small listener classes that turn a NetworkBean or VolleyError into calls
 * on the caller's callback, and only a responseCode of "0000" counts as success. The
 * PurcCardbinModel that queryCardBin delivers carries the codes that sendSms posts, and the
 * quickAuthId and smsSessionId that sendSms reports are parameters of verifySms.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.addbankcard

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import com.mivaro.mobile.epa.rxdcommonsdk.config.RxdConfig
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

/**
 * The instance is the tag on every request it queues, so cancelPendingRequests drops all three
 * kinds of call at once.
 */
class     BankCardApi : NetDataHelper() {

    /**
     * Returns nothing; the outcome arrives later on the Volley callback, through CardbinListener
     * or CardbinErrorListener.
     */
    fun queryCardBin(bankCardNo: String, cardBinCallback: CardBinCallback) {
        val url = RxdConfig.ServerConfig.getInstance().baseUrl
        val param = HashMap<String, String>()
        param.put("bussinessType", "loan")
        param.put("cardNo", bankCardNo)

        // Encryption comes before URL-encoding, so any characters in the ciphertext survive as a
        // query value.
        var data = EpaEncrypt.pbeLocalEncrypt(JSONObject(param).toString())


        data = URLEncoder.encode(data, "utf-8")

        var params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", data))

        val finalUrl = builderUrl(url, "slpps/cardCheck.do?", params)

        val listener = CardbinListener(cardBinCallback)
        val errorListener = CardbinErrorListener(cardBinCallback)

        // The body is null because every parameter travels in the URL.
        val request = VersionedNetworkBeanRequest(Request.Method.GET, finalUrl, null, listener, errorListener)
        val mRequestContainer = this
        // Sent without the cache, so a repeated lookup for the same card always reaches the
        // server.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, mRequestContainer)
    }

    /**
     * Copies the routing codes from a card-bin result and adds the phone number and a fixed
     * currency of "CNY". expYear and expMonth are always sent as empty strings.
     */
    fun sendSms(cardBin: PurcCardbinModel, phoneNumber: String, smsCallback: AuthSmsCallback) {
        val baseUrl = RxdConfig.ServerConfig.getInstance().baseUrl
        val param = HashMap<String, String>()
        param.put("cardNo", cardBin.cardNo)
        param.put("payChannelCode", cardBin.payChannelCode)
        param.put("rcsCode", cardBin.rcsCode)
        param.put("payTypeCode", cardBin.payTypeCode)
        param.put("providerCode", cardBin.providerCode)
        param.put("cardType", cardBin.cardType)
        // cvv has a private setter that only readFromParcel uses, so it is empty unless the model
        // came from a Parcel.
        param.put("cvv", cardBin.cvv)
        param.put("mobileNo", phoneNumber)
        param.put("expYear", "")
        param.put("expMonth", "")
        param.put("currency", "CNY")

        var data = JSONObject(param).toString()
        data = EpaEncrypt.pbeLocalEncrypt(data)
        data = URLEncoder.encode(data, "utf-8")
        var params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", data))
        val finalUrl = builderUrl(baseUrl, "slpps/sendSignMsg.do?", params)

        val smsListener = SmsSendListener(smsCallback)

        val smsErrorListener = SmsSendErrorListener(smsCallback)

        val request = VersionedNetworkBeanRequest(Request.Method.GET, finalUrl, null, smsListener, smsErrorListener)
        val mRequestContainer = this
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, mRequestContainer)
    }

    /**
     * Takes the code the user typed plus the quickAuthId and smsSessionId that
     * AuthSmsCallback.onSuccess delivered. isRealAuth, platFormCode, terminal and bussinessType
     * are fixed values.
     */
    fun verifySms(phoneValidateCode: String, quickAuthId: String, smsSessionId: String, deviceId: String, verifyCallback: SmsVerifyListener) {
        val url = RxdConfig.ServerConfig.getInstance().baseUrl
        val param = HashMap<String, String>()
        param.put("smsSessionId", smsSessionId)
        param.put("phoneCode", phoneValidateCode)
        param.put("quickAuthId", quickAuthId)
        param.put("isRealAuth", "0")
        param.put("deviceId", deviceId)
        param.put("platFormCode", "02")
        param.put("terminal", "13")
        param.put("bussinessType", "loan")
        param.put("DeviceSysVersion", DeviceInfoUtil.getSystemVersion())

        var data = JSONObject(param).toString()
        data = EpaEncrypt.pbeLocalEncrypt(data)

        data = URLEncoder.encode(data, "utf-8")

        var params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", data))

        // Same encrypt, encode and GET pattern as the other two calls, aimed at the submit path.
        val finalUrl = builderUrl(url, "slpps/quickpaySignSubmit.do?", params)

        val payRequestListener = VerifyListener(verifyCallback)

        val payRequestErrorListener = VerifyErrorListener(verifyCallback)

        val request = VersionedNetworkBeanRequest(Request.Method.GET, finalUrl, null, payRequestListener, payRequestErrorListener)
        val mRequestContainer = this
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, mRequestContainer)
    }

    /**
     * Cancels the requests this object queued; each went to the queue with this object as its tag.
     */
    fun cancelPendingRequests() {
        VolleyRequestController.getInstance().requestQueue.cancelAll(this)
    }

    /**
     * Required by NetDataHelper. Failures of requests queued here go to the per-request error
     * listeners, not to this method.
     */
    override fun onErrorResponse(error: VolleyError) {
    }

    interface CardBinCallback {
        fun onSuccess(cardBin: PurcCardbinModel)

        fun onError(result: String)
    }

    /**
     * onSuccess hands over the two values that verifySms needs next.
     */
    interface AuthSmsCallback {
        fun onSuccess(quickAuthId: String, smsSessionId: String)

        fun onError(result: String)
    }

    interface SmsVerifyListener {
        fun onSuccess()

        fun onError(result: String)
    }

    /**
     * Turns the VolleyError into readable text with VolleyErrorHelper before it reaches the
     * caller.
     */
    private class VerifyErrorListener constructor(private val callback: SmsVerifyListener) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            val description = VolleyErrorHelper.getMessage(error)
            callback.onError(description)
        }
    }

    private class VerifyListener constructor(private val callback: SmsVerifyListener) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) {
            handleResponse(response)
        }

        /**
         * A null reply reports an empty message. Otherwise the JSON in response.result is wrapped
         * in a new NetworkBean to read its code: "0000" calls onSuccess, and any other code passes
         * the server's responseMsg to onError.
         */
        fun handleResponse(response: NetworkBean?) {
            if (response == null) {
                callback.onError("")
                return;
            }
            val netBean = NetworkBean(response.result)
            if ("0000" == netBean.responseCode) {
                callback.onSuccess()
            } else {
                callback.onError(netBean.responseMsg)
            }
        }
    }

    private class SmsSendErrorListener constructor(private val callback: AuthSmsCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            val message = VolleyErrorHelper.getMessage(error)
            callback.onError(message)
        }
    }

    /**
     * Reads the SMS send reply through BankCardAuthResult rather than NetworkBean's own fields.
     */
    private class SmsSendListener constructor(private val callback: AuthSmsCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) {
            handleResponse(response)
        }

        fun handleResponse(response: NetworkBean?) {
            if (response == null) {
                callback.onError("")
                return;
            }
            val authResult = BankCardAuthResult()
            authResult.parseResponse(response.result)

            // Only on "0000" are quickAuthId and smsSessionId passed on; any other code passes
            // responseMsg instead.
            if ("0000" == authResult.responseCode) {
                callback.onSuccess(authResult.quickAuthId, authResult.smsSessionId)
            } else {
                callback.onError(authResult.responseMsg)
            }
        }
    }

    /**
     * Public, unlike the SMS listeners. The card-bin listeners are nested classes that can be
     * reached from outside.
     */
    class CardbinListener(private val callback: CardBinCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) {
            handleResponse(response)
        }

        /**
         * onSuccess fires only when responseCode is "0000". The model fills its card fields only
         * if that code also equals ResultCodes.INSTANCE.successCode. A null reply reports an empty
         * message.
         */
        fun handleResponse(response: NetworkBean?) {
            if (response == null) {
                callback.onError("")
                return;
            }
            val cardbinModel = PurcCardbinModel()
            cardbinModel.parseResponse(response.result)
            if ("0000" == cardbinModel.responseCode) {
                callback.onSuccess(cardbinModel)
            } else {
                callback.onError(cardbinModel.responseMsg)
            }
        }

    }

    /**
     * Always reports an empty message, whatever the error holds, unlike the other error listeners,
     * which use VolleyErrorHelper.
     */
    class CardbinErrorListener(private val callback: CardBinCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            callback.onError("")
        }
    }
}
