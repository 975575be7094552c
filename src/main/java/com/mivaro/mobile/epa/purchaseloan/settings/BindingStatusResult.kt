/*
 * Reads a response code and message. Only when the code is the success code does it also read
 * three flags from the responseData object. The flags keep their false default when the code is
 * not success, when responseData is missing, or when parse is never called.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCodes
import org.json.JSONObject

class BindingStatusResult {
    var responseCode: String = ""
    var responseMsg: String = ""
    var isBindingFlag: Boolean = false//绑定过卡银行卡
    var isInfoFlag: Boolean = false//是否已填写过单位信息
    var isQuotaRaiseSwitch: Boolean = false//提额开关

    fun parse(jsonObject: JSONObject) {
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")
        if (ResultCodes.INSTANCE.successCode == responseCode) {
            val responseData = jsonObject.optJSONObject("responseData")
            if (null != responseData) {
                val bindingF = responseData.optString("bindingFlag")
                val infoF = responseData.optString("infoFlag")
                val quotaRaiseSwitch = responseData.optString("quotaRaiseSwitch")
                // This switch is turned on only by the string "01", while the two flags below need
                // "1". For example, a quotaRaiseSwitch of "1" gives false here.
                if ("01" == quotaRaiseSwitch) {
                    isQuotaRaiseSwitch = true
                } else {
                    isQuotaRaiseSwitch = false
                }
                isBindingFlag = if ("1" == bindingF) {
                    true
                } else {
                    false
                }
                isInfoFlag = if ("1" == infoF) {
                    true
                } else {
                    false
                }
            }
        }
    }
}
