package com.mivaro.mobile.epa.purchaseloan.kit.network

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import org.json.JSONException
import org.json.JSONObject

class ResponseMsgBean(response: JSONObject) : NetworkBean(response) {
    private var responseMsgType: JSONObject? = null

    init {
        // A JSONException during extraction is logged and swallowed, so construction never throws
        // on bad JSON and responseMsgType stays null.
        parseSafely(response)
    }

    private fun parseSafely(obj: JSONObject) {
        try {
            extractResponseMsg(obj)
        } catch (e1: JSONException) {
            LogUtils.logException(e1)
        }

    }

    /**
     * 提取responsemsgtype
     */
    @Throws(JSONException::class)
    private fun extractResponseMsg(obj: JSONObject) {
        // Reads the nested object under the "responseMsgType" key.
        responseMsgType = GetJsonAttributeUtil.getJSONObject(obj, "responseMsgType")
    }
}
