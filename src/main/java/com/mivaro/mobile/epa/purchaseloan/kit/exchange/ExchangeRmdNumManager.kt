package com.mivaro.mobile.epa.purchaseloan.kit.exchange

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig

object ExchangeRmdNumManager {

    /**
     * Every argument is read from AppConfig.AppState.instance at call time, so a call before those
     * fields are set passes whatever they hold then.
     */
    fun exchangeRmdNum(exchangeRmdNumListener: ExchangeRmdNumUtil.ExchangeRmdNumListener) {
        ExchangeRmdNumUtil.exchangeRmdNum(
                AppConfig.AppState.instance.userToken, ExchangeRmdNumUtil.SourceType.fromString(AppConfig.AppState.instance.sourceType.toString()),
                AppConfig.AppState.instance.userName,
                AppConfig.AppState.instance.sdkVersion, AppConfig.AppState.instance.application, AppConfig.AppState.instance.cookieStore, exchangeRmdNumListener)
    }
}
