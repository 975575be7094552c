/*
 * Sets up the purchase loan module and opens its entry screen. Host code fills the Builder object
 * through chained calls, then calls build. Build copies the held values into AppConfig.AppState
 * and AppConfig.AuthHolder, and only then starts the industry SDKs from the stored application, so
 * the config write must come first. The manager singleton only launches PurcEntranceActivity from
 * a caller's activity. Builder is an object, so its values live for the whole process and are
 * shared by every call chain.
 */
package com.mivaro.mobile.epa.purchaseloan

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.common.Environment_Config
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.purchaseloan.config.PurchaseConstants
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig
import com.mivaro.mobile.epa.purchaseloan.entrance.PurcEntranceActivity
import com.mivaro.mobile.epa.purchaseloan.kit.risk.RiskInfoManager
import org.apache.http.client.CookieStore

/**
 * The constructor is private, so the only instance is the one SingletonHolder creates.
 */
class PurchaseLoanManager private constructor() {

    companion object {
        /**
         * Reads the holder's instance, which JVM class initialization of SingletonHolder creates
         * once.
         */
        val instance = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = PurchaseLoanManager()
    }

    /**
     * 打开采购贷入口
     */
    fun openEntrance(activity: Activity) {
        // No extras are put on this intent, so the entry screen starts without any.
        val intent = Intent(activity, PurcEntranceActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 采购贷配置类  需要外部传输
     */
    object Builder {

        /**
         * Stays null until withApplication is called; initKits then passes that null on to the SDK
         * setters.
         */
        private var application: Application? = null
        private var riskInfoAppId = ""
        private var appSecret = ""
        private var appChannel = ""
        private var appId = ""
        private var appName = ""
        private var appVersion = ""
        /**
         * Production network type unless withNetType replaces it.
         */
        private var netType = Environment_Config.NetType.PRD
        private var sourceType: SourceConfig.SourceType? = null
        private var cookieStore: CookieStore? = null
        private var merchantInfo = ""

        /**
         * Each with method stores one value and returns the same object, so calls chain, for
         * example Builder.withApplication(app).withAppId(id).build(). A value set in an earlier
         * chain stays until it is overwritten.
         */
        fun withApplication(application: Application): Builder {
            this.application = application
            return this
        }

        fun withRiskInfoAppId(riskInfoAppId: String): Builder {
            this.riskInfoAppId = riskInfoAppId
            return this
        }

        fun withAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun withAppName(appName: String): Builder {
            this.appName = appName
            return this
        }

        fun withAppVersion(appVersion: String): Builder {
            this.appVersion = appVersion
            return this
        }

        fun withNetType(testEnv: Environment_Config.NetType): Builder {
            this.netType = testEnv
            return this
        }

        fun withSourceType(sourceType: SourceConfig.SourceType): Builder {
            this.sourceType = sourceType
            return this
        }

        fun withMerchantInfo(merchantInfo: String): Builder {
            this.merchantInfo = merchantInfo
            return this
        }

        /**
         * Can be called more than once; each call rewrites every AppState field from the current
         * values and runs the kit setup again.
         */
        fun build() {
            applyConfig()
            initKits()
        }

        private fun applyConfig() {
            AppConfig.AppState.application = this.application
            AppConfig.AppState.appVersion = this.riskInfoAppId
            AppConfig.AppState.sessionId = this.appSecret
            AppConfig.AppState.channelId = this.appChannel
            AppConfig.AppState.userToken = this.appId
            AppConfig.AppState.userPhone = this.appName
            AppConfig.AppState.userName = this.appVersion
            AppConfig.AppState.netType = this.netType
            AppConfig.AppState.sourceType = this.sourceType
            AppConfig.AppState.cookieStore = this.cookieStore
            AppConfig.AppState.custNo = this.merchantInfo
            // These two values are fixed here and cannot be changed through the builder.
            AppConfig.AppState.sdkVersion = "1.1.0"
            AppConfig.AppState.envName = "purchase_loan"
            // The secret comes from the module's constants, not from the host app.
            AppConfig.AuthHolder.secret = PurchaseConstants.FtisCodes.INSTANCE.ftisSecond
        }

        /**
         * Reads from AppConfig.AppState rather than from the builder's fields, so it depends on
         * applyConfig having run.
         */
        private fun initKits() {
            //初始化产业SDK以及产业基础SDK
            ExchangeRmdNumUtil.setApplication(AppConfig.AppState.application)
            EpaKitsApplication.setmContext(AppConfig.AppState.application)
            // With no application set, the ?. yields null and that null is passed as the context.
            RiskInfoManager.initRiskInfo(AppConfig.AppState.application?.applicationContext)
            //设置网络环境
            Environment_Config.initNetWord(AppConfig.AppState.netType)
        }
    }
}
