/*
 * Parses a home-page response, reading status flags, links and a list of quota entries from its
 * "responseData" object into mutable fields. The constructor runs parseJson, which catches any
 * exception and logs it instead of throwing. Fields read before a failure keep their values, and
 * the rest stay null or empty.
 */
package com.mivaro.mobile.epa.purchaseloan.home.model

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util.BundleMapUtil
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

class PurcHomeModel(jsonObject: JSONObject) : Serializable {
    var pageStatus: String? = null//当前页面展示状态
    var payAmount1M: String? = null //下个账单金额
    var overdueFlag1M: String? = null //1M逾期标识
    var dhbUrl: String? = null //还款页h5链接
    var myLoanUrl: String? = null //我的借款页h5链接
    var activateContract: String? = null
    /**
     * Holds one PurcHomeQuotaInfoModel for each entry of responseData.quotaInfoList, in array
     * order, and stays empty when that list is missing or empty.
     */
    var quotaInfoModelList: ArrayList<PurcHomeQuotaInfoModel> = arrayListOf()

    init {
        parseJson(jsonObject)
    }

    private fun parseJson(jsonObject: JSONObject) {
        try {
            parseResponseData(jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }

    private fun parseResponseData(jsonObject: JSONObject) {
        // Without a non-empty responseData, nothing is read and every field keeps its default
        // value.
        if (BundleMapUtil.hasNonEmptyJson(jsonObject, "responseData")) {
            jsonObject.let {
                val responseDataJson = GetJsonAttributeUtil.getJSONObject(it, "responseData")
                pageStatus = GetJsonAttributeUtil.getString(responseDataJson, "pageStatus")
                payAmount1M = GetJsonAttributeUtil.getString(responseDataJson, "payAmount1M")
                overdueFlag1M = GetJsonAttributeUtil.getString(responseDataJson, "overdueFlag1M")
                dhbUrl = GetJsonAttributeUtil.getString(responseDataJson, "dhbUrl")
                myLoanUrl = GetJsonAttributeUtil.getString(responseDataJson, "myLoanUrl")
                activateContract = GetJsonAttributeUtil.getString(responseDataJson, "activateContract")

                jsonObject.let {
                    var quotaInfoList: JSONArray? = GetJsonAttributeUtil.getJSONArray(responseDataJson, "quotaInfoList")

                    if (quotaInfoList != null && quotaInfoList.length() > 0) {
                        var quotaInfoLength = quotaInfoList.length()
                        for (index in 0..quotaInfoLength - 1) {
                            // A null here, such as for an element that is not an object, fails the
                            // non-null declaration. The exception ends parsing in parseJson, and
                            // the entries already added are kept.
                            val quotaInfoObj: JSONObject = quotaInfoList.optJSONObject(index)
                            val quotaInfoModelObj = PurcHomeQuotaInfoModel(quotaInfoObj)
                            quotaInfoModelList.add(quotaInfoModelObj)
                        }
                    }
                }
            }

        }
    }
}
