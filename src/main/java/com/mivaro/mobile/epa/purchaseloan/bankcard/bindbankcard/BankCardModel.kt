/*
 * Holds one bank card read from a JSON object; the setters are private, so parseJson is the only
 * member that writes these fields.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard

import org.json.JSONObject

class BankCardModel {

    var bankName = ""
        private set
    var cardEndNo = ""
        private set
    var iconUrl = ""
        private set
    var isRepayCard = false
        private set
    var signStatus = ""
        private set
    var isUsable = false
        private set

    var personLoanId = ""
        private set
    var quickSignId = ""
        private set

    private var unusableCase = ""

    /**
     * optString and optBoolean fall back to an empty string and false for missing keys, so a
     * sparse object leaves defaults instead of throwing; each call overwrites every field.
     */
    fun parseJson(jsonObject: JSONObject) {
        bankName = jsonObject.optString("bankName")
        cardEndNo = jsonObject.optString("cardEndNo")
        iconUrl = jsonObject.optString("iconUrl")
        isRepayCard = jsonObject.optBoolean("isRepayCard")
        signStatus = jsonObject.optString("signStatus")
        isUsable = jsonObject.optBoolean("isUsable")

        personLoanId = jsonObject.optString("personLoanId")
        quickSignId = jsonObject.optString("quickSignId")

        unusableCase = jsonObject.optString("unusableCase")
    }
}
