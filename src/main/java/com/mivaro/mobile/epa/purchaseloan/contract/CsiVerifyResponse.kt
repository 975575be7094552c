/*
 * Reads the verification reply JSON into string fields when the object is constructed. The
 * top-level responseCode and responseMsg are read first. The four responseData fields are read
 * only when responseData is a non-empty object; otherwise they keep their empty defaults.
 */
package com.mivaro.mobile.epa.purchaseloan.contract

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util.BundleMapUtil

import org.json.JSONException
import org.json.JSONObject

class CsiVerifyResponse(jsonObject: JSONObject) {

    var responseCode = ""
        private set

    var responseMsg = ""
        private set

    private var businessId = ""
    private var eventCode = ""
    var verification = ""
        private set
    var verifieId = ""
        private set

    init {
        parse(jsonObject)
    }

    /**
     * Any exception is logged and swallowed, so the object is still built. Fields set before the
     * failure keep their values and the rest stay empty.
     */
    fun parse(jsonObject: JSONObject) {
        try {
            parseResponse(jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    @Throws(JSONException::class)
    fun parseResponse(jsonObject: JSONObject?) {
        if (jsonObject == null) {
            return
        }

        responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
        responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")

        // This guard keeps the nested reads from running, so a reply without responseData still
        // yields its code and message.
        if (BundleMapUtil.hasNonEmptyJson(jsonObject, "responseData")) {
            val responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
            businessId = GetJsonAttributeUtil.getString(responseData, "businessId")
            eventCode = GetJsonAttributeUtil.getString(responseData, "eventCode")
            verification = GetJsonAttributeUtil.getString(responseData, "verification")
            verifieId = GetJsonAttributeUtil.getString(responseData, "verifieId")
        }
    }
}
