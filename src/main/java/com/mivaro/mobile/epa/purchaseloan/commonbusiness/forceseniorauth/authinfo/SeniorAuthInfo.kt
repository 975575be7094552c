/*
 * Holds the account's authentication details read from a server JSON reply and reduces them to one
 * integer status. Construction sets the status to 1 and calls parse, which copies the reply's code
 * and message and, when responseData is present, the nested detail fields, then runs
 * resolveStatus. resolveStatus picks one of three resolvers by authLevel, and each resolver
 * overwrites authStatus from the isExistsApply, isExistsAdvanced or isCertValidityEnd flags. Only
 * isExistsAdvanced and authLevel can be read from outside, and the presenter branches on those
 * two.
 */
package com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth.authinfo

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.constants.LoanConstants
import com.mivaro.mobile.epa.rxdcommonsdk.util.BundleMapUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 高级认证信息的实体类
 */

class SeniorAuthInfo(jsonObject: JSONObject) {
    private var idInfoReliable: String? = null
    private var idType: String? = null
    private var terminalType: String? = null
    private var authDate: String? = null
    private var isExistsApply: String? = null
    var isExistsAdvanced: String? = null
        private set
    private var isExistsUncheckRemainApply: String? = null
    private var isCertValidityEnd: String? = null
    private var name: String? = null
    private var idNo: String? = null
    var authLevel: String? = null
        private set
    private var certValidityEnd: String? = null
    private var responseCode: String? = null
    private var responseMsg: String? = null
    /**
     * Starts at 0, but init sets it to 1 before parsing, so 1 is what remains when no resolver
     * branch matches, for example when authLevel is null or an unknown level.
     */
    private var authStatus: Int = 0

    init {
        authStatus = 1
        parse(jsonObject)
    }

    /**
     * Can be called again after construction; it does not reset authStatus, so a second call whose
     * flags match no branch keeps the earlier status.
     */
    fun parse(jsonObject: JSONObject) {
        try {
            parseFields(jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
        resolveStatus()
    }

    @Throws(JSONException::class)
    fun parseFields(json: JSONObject?) {
        if (json == null) {
            return
        }

        responseCode = GetJsonAttributeUtil.getString(json, "responseCode")
        responseMsg = GetJsonAttributeUtil.getString(json, "responseMsg")
        // Without a non-empty responseData object every detail field, authLevel included, stays as
        // it was, so on the first parse resolveStatus leaves the status at 1.
        if (BundleMapUtil.JsonHelper.hasNonEmptyJson(json, "responseData")) {
            val jsonObject = GetJsonAttributeUtil.getJSONObject(json, "responseData")
            authDate = GetJsonAttributeUtil.getString(jsonObject, "authDate")
            authLevel = GetJsonAttributeUtil.getString(jsonObject, "authLevel")
            certValidityEnd = GetJsonAttributeUtil.getString(jsonObject, "certValidityEnd")
            idInfoReliable = GetJsonAttributeUtil.getString(jsonObject, "idInfoReliable")
            idNo = GetJsonAttributeUtil.getString(jsonObject, "idNo")
            idType = GetJsonAttributeUtil.getString(jsonObject, "idType")
            isCertValidityEnd = GetJsonAttributeUtil.getString(jsonObject, "isCertValidityEnd")
            isExistsAdvanced = GetJsonAttributeUtil.getString(jsonObject, "isExistsAdvanced")
            isExistsApply = GetJsonAttributeUtil.getString(jsonObject, "isExistsApply")
            isExistsUncheckRemainApply = GetJsonAttributeUtil.getString(jsonObject, "isExistsUncheckRemainApply")
            name = GetJsonAttributeUtil.getString(jsonObject, "name")
            terminalType = GetJsonAttributeUtil.getString(jsonObject, "terminalType")
        }
    }

    private fun resolveStatus() {
        // Exactly one resolver runs per parse, chosen by comparing authLevel with stateCode00,
        // stateCode01 and stateCode02; any other value leaves authStatus unchanged.
        if (authLevel != null) {
            if (authLevel == LoanConstants.INSTANCE.stateCode00) {
                resolveApplyStatus()
            } else if (authLevel == LoanConstants.INSTANCE.stateCode01) {
                resolveAdvancedStatus()
            } else if (authLevel == LoanConstants.INSTANCE.stateCode02) {
                resolveReviewStatus()
            }
        }
    }

    private fun resolveApplyStatus() {
        authLevel = LoanConstants.INSTANCE.stateCode00

        // isExistsApply equal to switchOff gives int1 and switchOn gives int2; any other value,
        // null included, keeps the previous status.
        if (isExistsApply == LoanConstants.INSTANCE.switchOff) {
            authStatus = LoanConstants.INSTANCE.int1
        } else if (isExistsApply == LoanConstants.INSTANCE.switchOn) {
            authStatus = LoanConstants.INSTANCE.int2
        }
    }

    private fun resolveAdvancedStatus() {
        authLevel = LoanConstants.INSTANCE.stateCode01

        // Example: isExistsAdvanced at enabledFlag with isCertValidityEnd not invalidCode ends at
        // int4; with disabledFlag instead it ends at int3.
        if (isExistsAdvanced == LoanConstants.INSTANCE.disabledFlag) {
            authStatus = LoanConstants.INSTANCE.int3
        } else if (isExistsAdvanced == LoanConstants.INSTANCE.enabledFlag) {
            authStatus = LoanConstants.INSTANCE.int4
        }

        // Runs after the isExistsAdvanced check and overrides its result whenever
        // isCertValidityEnd is invalidCode.
        if (isCertValidityEnd == LoanConstants.INSTANCE.invalidCode) {
            authStatus = LoanConstants.INSTANCE.int6
        }
    }

    private fun resolveReviewStatus() {
        authLevel = LoanConstants.INSTANCE.stateCode02

        // Here enabledFlag decides alone: the result is int5 whatever isCertValidityEnd holds, and
        // a value other than either flag keeps the previous status.
        if (isExistsAdvanced == LoanConstants.INSTANCE.enabledFlag) {
            authStatus = LoanConstants.INSTANCE.int5
        } else if (isExistsAdvanced == LoanConstants.INSTANCE.disabledFlag) {
            // invalidCode is tested first. After it, falseText and trueText map to their own
            // codes, and any other value, including null, gives int9.
            if (isCertValidityEnd == LoanConstants.INSTANCE.invalidCode) {
                authStatus = LoanConstants.INSTANCE.int6
            } else {
                if (isCertValidityEnd == LoanConstants.INSTANCE.falseText) {
                    authStatus = LoanConstants.INSTANCE.int7
                } else if (isCertValidityEnd == LoanConstants.INSTANCE.trueText) {
                    authStatus = LoanConstants.INSTANCE.int8
                } else {
                    authStatus = LoanConstants.INSTANCE.int9
                }
            }
        }
    }


}
