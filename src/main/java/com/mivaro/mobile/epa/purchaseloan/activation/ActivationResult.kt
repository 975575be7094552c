/*
 * Holds the fields of an authorization-status response, filled from a JSONObject during
 * construction. The init block calls parse, which wraps parseFields so that a failure while
 * reading is logged rather than thrown to the caller.
 */
package com.mivaro.mobile.epa.purchaseloan.activation

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import org.json.JSONException
import org.json.JSONObject

class ActivationResult(jsonObject: JSONObject) {
    var responseCode: String =""
        private set
    private var eppAccount: String =""
    private var accountNo: String =""
    private var serialNo: String =""
    var responseMsg: String =""
        private set
    var status: String =""
        private set

    init {
        parse(jsonObject)
    }

    /**
     * 解析授权状态信息
     * @param jsonObject 响应结果
     */
    fun parse(jsonObject: JSONObject) {
        try {
            parseFields(jsonObject)
        } catch (e: Exception) {
            // Because the exception is swallowed, construction still succeeds. Fields assigned
            // before the failing read keep their new values, and later ones stay empty.
            LogUtils.logException(e)
        }

    }

    /**
     * 解析对应字段
     * @param jsonObject 响应结果
     */
    @Throws(JSONException::class)
    fun parseFields(jsonObject: JSONObject) {
        responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
        responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
        serialNo = GetJsonAttributeUtil.getString(jsonObject, "serialNo")
        eppAccount = GetJsonAttributeUtil.getString(jsonObject, "eppAccount")
        accountNo = GetJsonAttributeUtil.getString(jsonObject, "accountNo")
        status = GetJsonAttributeUtil.getString(jsonObject, "status")
    }
}
