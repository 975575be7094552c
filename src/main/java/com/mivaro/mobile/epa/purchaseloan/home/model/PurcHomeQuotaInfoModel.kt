/*
 * Holds one quota entry, copying each field as a string from the key of the same name in the given
 * JSON object.
 */
package com.mivaro.mobile.epa.purchaseloan.home.model

import org.json.JSONObject
import java.io.Serializable

class PurcHomeQuotaInfoModel(jsonObject: JSONObject) : Serializable {
    /**
     * Each value comes from optString, so a missing key gives an empty string rather than null,
     * and amounts, rates and dates are kept as text. The JSON object itself is not stored; only
     * these strings are.
     */
    var quotaType: String? = jsonObject.optString("quotaType") //额度类型
    var availableQuota: String? = jsonObject.optString("availableQuota") //可用额度
    var frozenQuota: String? = jsonObject.optString("frozenQuota") //冻结额度
    var quotaStatus: String? = jsonObject.optString("quotaStatus") //额度状态
    var isVaild: String? = jsonObject.optString("isVaild") //是否有效
    var quota: String? = jsonObject.optString("quota") //额度
    var quotaStyle: String? = jsonObject.optString("quotaStyle") //额度样式
    var usedQuota: String? = jsonObject.optString("usedQuota")//已用额度
    var isLoan: String? = jsonObject.optString("isLoan")//是否允许借款
    var isAdmit: String? = jsonObject.optString("isAdmit")//是否准入
    var effectDate: String? = jsonObject.optString("effectDate")//生效日期
    var expiryDate: String? = jsonObject.optString("expiryDate")//失效日期
    var rateType: String? = jsonObject.optString("rateType")//费率类型
    var riskPriceMiniRate: String? = jsonObject.optString("riskPriceMiniRate")//风险定价最低费率
    var riskPriceMaxRate: String? = jsonObject.optString("riskPriceMaxRate")//风险定价最高费率
}
