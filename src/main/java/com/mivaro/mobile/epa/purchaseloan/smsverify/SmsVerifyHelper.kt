package com.mivaro.mobile.epa.purchaseloan.smsverify

import com.mivaro.mobile.epa.purchaseloan.smsverify.contract.SmsVerifyPresenter

/**
 * Static coordinator bridging the caller and [PurcSmsVerifyActivity].
 */
object SmsVerifyHelper {

    /**
     * Read by the activity in initPresenter, so it must be set before the activity is created.
     */
    var smsVerifyPresenter: SmsVerifyPresenter? = null

    /**
     * Empty hides the phone row, which keeps its space as INVISIBLE. Otherwise it is shown
     * formatted.
     */
    var bindMobile: String = ""

    /**
     * State and request field names for the SMS login flow.
     */
    object SmsLoginKeys {

        /**
         * Process-wide mutable values shared by every caller until they are overwritten.
         */
        object SmsLoginState {
            var loginTicket: String = ""
            var clientMAC: String = ""
            var deviceId: String = ""
        }

        /**
         * Request field names paired with the state values above.
         */
        object LoginFieldNames {
            val loginTicketKey: String = "smsLoginTicket"
            val clientMacKey: String = "clientMAC"
            val deviceIdKey: String = "deviceId"
            val randomPwdKey: String = "randomPwd"
            val scmCodeKey: String = "scmCode"
        }
    }

    /**
     * State and request field names for SMS code verification.
     */
    object SmsVerifyKeys {

        /**
         * Shared session values for code verification, which persist until reassigned.
         */
        object SmsSessionState {
            var verifieId: String = ""
            var sceneId: String = ""
        }

        object VerifyFieldNames {
            val sceneIdKey: String = "sceneId"
            val smsCodeKey: String = "smsCode"
            val verifieIdKey: String = "verifieId"
            val accountNoKey: String = "accountNo"
        }
    }
}
