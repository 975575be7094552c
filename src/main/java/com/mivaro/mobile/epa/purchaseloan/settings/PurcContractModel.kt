/*
 * Builds a contract entry from a JSON object by reading its name and URL; getString throws
 * JSONException when either key is missing.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import org.json.JSONObject

class PurcContractModel(jsonObject: JSONObject) {
    val contractName: String
    val contractUrl: String

    init {
        this.contractName = jsonObject.getString(contractNameKey)
        this.contractUrl = jsonObject.getString(contractUrlKey)
    }


    companion object {
        private val contractNameKey = "contractName"
        private val contractUrlKey = "contractUrl"
    }
}
