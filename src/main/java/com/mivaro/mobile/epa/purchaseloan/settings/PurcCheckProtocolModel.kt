/*
 * Builds the contract list from a response JSON during construction. init reads
 * responseData.contractList and wraps each entry in a PurcContractModel. Any exception is logged,
 * which leaves only the entries added before the failure.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import org.json.JSONObject
import java.io.Serializable

/**
 * 获取合同的实体
 */
class PurcCheckProtocolModel(jsonObject: JSONObject) : Serializable {
    // 合同
    var contractList: MutableList<PurcContractModel> = mutableListOf()

    init {
        parseContracts(jsonObject)
    }

    /**
     * 获取合同列表
     */
    private fun parseContracts(jsonObject: JSONObject) {
        try {
            parseContractList(jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }

    /**
     * 获取合同列表
     */
    private fun parseContractList(jsonObject: JSONObject) {
        val responseDataJson = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
        val contractListJSONArray = GetJsonAttributeUtil.getJSONArray(responseDataJson, "contractList")
        // A missing or empty array leaves contractList empty.
        if (contractListJSONArray != null && contractListJSONArray.length() > 0) {
            var len = contractListJSONArray.length()
            for (i in 0 until len) {
                // optJSONObject returns null for an entry that is not an object, and that null is
                // passed to PurcContractModel unchanged.
                var itemJsonObject = contractListJSONArray.optJSONObject(i)
                var itemModel = PurcContractModel(itemJsonObject)
                contractList.add(itemModel)
            }
        }
    }
}
