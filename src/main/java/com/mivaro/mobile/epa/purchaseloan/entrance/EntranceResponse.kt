/*
 * Holds the fields of one entrance response parsed from JSON at construction. Every field starts
 * as "" and has a private setter, so only parsing sets it. parse logs any exception instead of
 * throwing, so fields read before a failure keep their values and the rest stay as they were. The
 * six data fields are read from "responseData" only when BundleMapUtil.hasNonEmptyJson reports it
 * present; otherwise they stay "".
 */
package com.mivaro.mobile.epa.purchaseloan.entrance

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util.BundleMapUtil
import org.json.JSONException
import org.json.JSONObject

internal class EntranceResponse(jsonObject: JSONObject) {
    var responseCode: String = ""
        private set
    var responseMsg: String = ""
        private set
    var dhbUrl: String = ""
        private set
    var boxSwitch: String = ""
        private set
    var boxUrl: String = ""
        private set
    var downLoadUrl: String = ""
        private set
    var pageStatus: String = ""
        private set
    var creditAuthCheck: String = ""
        private set

    init {
        parse(jsonObject)
    }

    /**
     * Public, so it can be called again on the same object; each call overwrites the fields it
     * reaches.
     */
    fun parse(jsonObject: JSONObject) {
        try {
            parseFields(jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }

    @Throws(JSONException::class)
    fun parseFields(jsonObject: JSONObject) {
        responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
        responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
        // Code and message are read whether or not responseData exists, so an error response
        // without data still carries both.
        if (BundleMapUtil.hasNonEmptyJson(jsonObject, "responseData")) {
            val jsonObjectResponseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
            dhbUrl = GetJsonAttributeUtil.getString(jsonObjectResponseData, "dhbUrl")
            boxSwitch = GetJsonAttributeUtil.getString(jsonObjectResponseData, "boxSwitch")
            boxUrl = GetJsonAttributeUtil.getString(jsonObjectResponseData, "boxUrl")
            downLoadUrl = GetJsonAttributeUtil.getString(jsonObjectResponseData, "downLoadUrl")
            pageStatus = GetJsonAttributeUtil.getString(jsonObjectResponseData, "pageStatus")
            creditAuthCheck = GetJsonAttributeUtil.getString(jsonObjectResponseData, "creditAuthCheck")
        }
    }

}
