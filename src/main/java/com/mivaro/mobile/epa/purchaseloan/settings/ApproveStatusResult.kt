/*
 * Reads a JSON response into a code, a message and up to three approval records, one for each
 * known approval type. Call parse before reading any field. Until then, and for any type the
 * response does not contain, the item fields stay null.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import com.mivaro.mobile.epa.rxdcommonsdk.constants.LoanConstants
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCodes
import org.json.JSONObject

class ApproveStatusResult {

    /**
     * Set from the responseData element whose approveType equals
     * LoanConstants.INSTANCE.defaultCodeFirst. The next two fields use the second and third codes
     * in the same way.
     */
    var primaryItem: ApproveItem? = null
    var secondaryItem: ApproveItem? = null
    var tertiaryItem: ApproveItem? = null

    var responseCode: String = ""
    var responseMsg: String = ""

    fun parse(jsonObject: JSONObject) {
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")
        // Items are read only when the code matches ResultCodes.INSTANCE.successCode. Otherwise only the
        // code and message are set.
        if (ResultCodes.INSTANCE.successCode == responseCode) {
            val approveArray = jsonObject.optJSONArray("responseData")
            if (approveArray != null && approveArray.length() > 0) {
                val itemCount = approveArray.length()
                for (i in 0 until itemCount) {
                    // A responseData element that is not a JSON object makes this cast throw, and
                    // parse does not catch the exception.
                    val item = approveArray.get(i) as JSONObject
                    val approveItem = ApproveItem()
                    approveItem.approveStatus = item.optString("approveStatus")
                    approveItem.approveType = item.optString("approveType")
                    approveItem.lastApplyTime = item.optString("lastApplyTime")
                    approveItem.startAgainFlag = item.optString("startAgainFlag")
                    approveItem.url = item.optString("url")
                    // An element whose type matches none of the three codes is dropped. If two
                    // elements share a type, the later one in the array replaces the earlier one.
                    if (approveItem.approveType == LoanConstants.INSTANCE.defaultCodeFirst) {
                        primaryItem = approveItem
                    } else if (approveItem.approveType == LoanConstants.INSTANCE.defaultCodeSecond) {
                        secondaryItem = approveItem
                    } else if (approveItem.approveType == LoanConstants.INSTANCE.defaultCodeThird) {
                        tertiaryItem = approveItem
                    }
                }
            }
        }
    }
}
