/*
 * Keeps only the code and message of a response; optString leaves either one as an empty string
 * when its key is missing.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import org.json.JSONObject

class ResponseHeader {
    var responseCode: String = ""
    var responseMsg: String = ""

    fun parse(jsonObject: JSONObject) {
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")
    }
}
