package com.mivaro.mobile.epa.purchaseloan.kit.switchquery

import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig
import com.mivaro.mobile.epa.switchmodule.SwitchProxy

object SwitchQueryManager {

    fun querySwitch(switchListener: SwitchProxy.QuerySwitchListener) {
        // Literal arguments are passed alongside source type, environment, application and
        // cookies, which are read from AppConfig.AppState at call time.
        SwitchProxy.querySwitch("120000", SwitchProxy.SourceType.fromString(AppConfig.AppState.sourceType.toString()),
                "1.0.0", AppConfig.AppState.envName, "1.6.0", AppConfig.AppState.application, AppConfig.AppState.cookieStore, switchListener)
    }
}
