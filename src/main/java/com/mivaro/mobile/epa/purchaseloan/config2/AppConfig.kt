/*
 * Process-wide mutable state kept in nested singleton objects: session, user and environment
 * fields in AppState, loan data and per-page maps in LoanCache, one secret string in AuthHolder,
 * and last-result fields in StatusHolder. Every field except extraInfo is a public var, so any
 * caller can read or overwrite it, and values persist until reassigned. Strings start empty, flags
 * false and references null, except netType, which starts at PRD.
 */
package com.mivaro.mobile.epa.purchaseloan.config2

import android.app.Application
import com.mivaro.mobile.epa.kits.common.Environment_Config
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.purchaseloan.model.PurcSwitchModel
import com.mivaro.mobile.epa.purchaseloan.model.PurcUserInfoModel
import org.apache.http.client.CookieStore
import java.util.HashMap

/**
 * 应用配置管理类
 * 管理应用运行时所需的各种配置参数
 */
object AppConfig {

    // 应用运行时状态
    object AppState {
        var sessionId: String = ""
        var channelId: String = ""
        var userToken: String = ""
        var userPhone: String = ""
        var userName: String = ""
        var custNo: String = ""
        var envName: String = ""
        var netType: Environment_Config.NetType = Environment_Config.NetType.PRD
        /**
         * Stays null until some caller assigns it, so readers must handle null.
         */
        var application: Application? = null
        var sourceType: SourceConfig.SourceType? = null
        var cookieStore: CookieStore? = null
        var sdkVersion: String = ""
        var appVersion: String = ""
        private var extraInfo: String = ""
    }

    // 用户信息缓存
    object LoanCache {
        var loanInfo: PurcUserInfoModel = PurcUserInfoModel()
        /**
         * Keyed by string; putting an existing key replaces the earlier model.
         */
        var pageCache: HashMap<String, PurcSwitchModel> = HashMap()
        var stepFlags: HashMap<String, Boolean> = HashMap()
    }

    object AuthHolder {
        var secret: String = ""
    }

    object StatusHolder {
        var enabled: Boolean = false
        var lastCode: String = ""
        var lastMessage: String = ""
        var lastTime: String = ""
        var lastError: String = ""
    }

}
