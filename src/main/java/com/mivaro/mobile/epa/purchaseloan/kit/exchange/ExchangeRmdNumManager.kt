package com.mivaro.mobile.epa.purchaseloan.kit.exchange

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig

object ExchangeRmdNumManager {

    /**
     * Every argument is read from AppConfig.AppState at call time, so a call before those
     * fields are set passes whatever they hold then.
     */
    fun exchangeRmdNum(exchangeRmdNumListener: ExchangeRmdNumUtil.ExchangeRmdNumListener) {
        ExchangeRmdNumUtil.exchangeRmdNum(
                AppConfig.AppState.userToken, ExchangeRmdNumUtil.SourceType.fromString(AppConfig.AppState.sourceType.toString()),
                AppConfig.AppState.userName,
                AppConfig.AppState.sdkVersion, AppConfig.AppState.application, AppConfig.AppState.cookieStore, exchangeRmdNumListener)
    }
}
