/*
 * Creates one RiskInfoManager on first use. On that creation only, it initialises RiskInfoProxy
 * with values read from AppConfig.AppState at that moment and with the given context.
 */
package com.mivaro.mobile.epa.purchaseloan.kit.risk

import android.content.Context
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy

class RiskInfoManager private constructor() {

    companion object {

        @Volatile
        var instance: RiskInfoManager? = null

        fun getOrCreate(context: Context): RiskInfoManager {
            if (instance == null) {

                synchronized(RiskInfoManager::class) {
                    // The second check inside the lock stops a caller that waited on the lock from
                    // creating or initialising a second time.
                    if (instance == null) {
                        instance = RiskInfoManager()
                        initRiskInfo(context)
                    }
                }
            }
            return instance!!
        }

        fun initRiskInfo(context: Context?) {
            // The fourth argument is passed as an empty string.
            RiskInfoProxy.init(AppConfig.AppState.appVersion, SourceConfig.SourceType.fromString(AppConfig.AppState.sourceType.toString()),
                    AppConfig.AppState.custNo, "", context, AppConfig.AppState.sessionId)
        }
    }
}
