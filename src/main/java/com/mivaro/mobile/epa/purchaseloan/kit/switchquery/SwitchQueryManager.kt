package com.mivaro.mobile.epa.purchaseloan.kit.switchquery

import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig
import com.mivaro.mobile.epa.switchmodule.SwitchProxy

object SwitchQueryManager {

    fun querySwitch(switchListener: SwitchProxy.QuerySwitchListener) {
        // Literal arguments are passed alongside source type, environment, application and
        // cookies, which are read from AppConfig.AppState.instance at call time.
        SwitchProxy.querySwitch("120000", SwitchProxy.SourceType.fromString(AppConfig.AppState.instance.sourceType.toString()),
                "1.0.0", AppConfig.AppState.instance.envName, "1.6.0", AppConfig.AppState.instance.application, AppConfig.AppState.instance.cookieStore, switchListener)
    }
}
