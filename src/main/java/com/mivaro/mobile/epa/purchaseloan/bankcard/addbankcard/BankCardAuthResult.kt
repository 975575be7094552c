/*
 * Holds the fields of a bank card authorization response as read-only strings, filled by
 * parseResponse. Code and message are copied from any non-null object, and absent keys give empty
 * strings. quickAuthId and smsSessionId are read only when the code equals the ResultCodes success
 * code and a responseData object exists.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.addbankcard

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCodes

import org.json.JSONException
import org.json.JSONObject

class BankCardAuthResult {
    var responseCode = ""
        private set

    var responseMsg = ""
        private set

    var quickAuthId = ""
        private set
    var smsSessionId = ""
        private set

    @Throws(JSONException::class)
    fun parseResponse(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            responseCode = jsonObject.optString("responseCode")
            responseMsg = jsonObject.optString("responseMsg")
            if (ResultCodes.INSTANCE.successCode == responseCode) {
                val responseData = jsonObject.optJSONObject("responseData")
                if (responseData != null) {
                    quickAuthId = responseData.optString("quickAuthId")
                    smsSessionId = responseData.optString("smsSessionId")
                }
            }
        }
    }
}
