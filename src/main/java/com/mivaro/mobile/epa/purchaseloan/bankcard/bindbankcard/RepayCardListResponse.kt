/*
 * Parses the reply to the repayment card list request, reading the bind flag and withhold
 * description and splitting the card entries into usable and unusable lists by each card's
 * isUsable flag.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCodes

import org.json.JSONObject

class RepayCardListResponse {

    private var responseCode = ""
    private var responseMsg = ""
    var existBindCard = ""
        private set
    var withHoldDesc = ""
        private set
    val usableCards = ArrayList<BankCardModel>()
    val unusableCards = ArrayList<BankCardModel>()

    fun parseJson(jsonObject: JSONObject) {
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")

        // Fields and lists are filled only when responseCode equals the shared success code and
        // responseData is present; otherwise they keep their empty defaults.
        if (ResultCodes.INSTANCE.successCode == responseCode) {
            val responseData = jsonObject.optJSONObject("responseData")

            if (responseData != null) {
                existBindCard = responseData.optString("isExistBindCard")
                withHoldDesc = responseData.optString("withHoldDesc")

                val cardList = responseData.optJSONArray("cardList")
                if (cardList != null && cardList.length() > 0) {
                    var i = 0
                    while (i < cardList.length()) {
                        val item = cardList.optJSONObject(i)
                        val cardModel = BankCardModel()
                        cardModel.parseJson(item)
                        // The lists are appended to, never cleared; e.g. entries flagged true,
                        // false, true give two usable cards and one unusable card, each kept in
                        // list order.
                        if (cardModel.isUsable) {
                            usableCards.add(cardModel)
                        } else {
                            unusableCards.add(cardModel)
                        }
                        i++
                    }
                }
            }
        }
    }
}
