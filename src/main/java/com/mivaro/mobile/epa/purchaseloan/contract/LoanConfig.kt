/*
 * Process-wide mutable values for the first verification step: CommonParams and ParamKeys feed
 * CsiVerifyPresenter's request, and VerifyStore receives verification and verifieId from a
 * successful reply.
 */
package com.mivaro.mobile.epa.purchaseloan.contract

object LoanConfig {

    object ConfigStore {//--------------------第一步验证

        /**
         * 公用参数
         */
        object CommonParams {
            var appToken = ""
            var terminal = ""
            var deviceId = ""
        }

        /**
         * 固定键值对
         */
        object ParamKeys {
            val appTokenKey = "appToken"
            val terminalKey = "terminal"
            val deviceIdKey = "deviceId"

            val applyTypeKey = "applyType"
        }

        object VerifyStore {
            var verification = ""
            var verifieId = ""
        }
    }
}
