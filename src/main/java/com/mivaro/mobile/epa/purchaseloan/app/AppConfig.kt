package com.mivaro.mobile.epa.purchaseloan.app

import com.mivaro.mobile.epa.kits.common.Environment_Config
import com.mivaro.mobile.epa.purchaseloan.config.LoanHtmlPaths

/**
 * 消费金融服务器地址
 * The addresses of the purchase loan servers in the environment that Environment_Config names:
 * production hosts carry no suffix, the others the lower-case name of their net type. Each address
 * ends in '/', the help centre in '?', so callers append a path or parameters.
 */
class AppConfig private constructor() {

    private val suffix: String
        get() = Environment_Config.mNetType.let { if (it == Environment_Config.NetType.PRD) "" else it.name.lowercase() }

    /** The loan server: slpps requests. */
    val baseUrl: String
        get() = "https://loan$suffix.example/"

    val slppsUrl: String
        get() = baseUrl

    /** The advertising and legal-person server. */
    val advertBaseUrl: String
        get() = "https://loanad$suffix.example/"

    val loginUrl: String
        get() = "https://login$suffix.example/"

    val ssoUrl: String
        get() = "https://sso$suffix.example/ids/"

    val wapUrl: String
        get() = "https://wap$suffix.example/"

    /** The loan h5 pages, LoanHtmlPaths' paths below it. */
    val h5BaseUrl: String
        get() = "https://loanh5$suffix.example/"

    val helpH5BaseUrl: String
        get() = Environment_Config.getInstance().helpCenterUrl

    val personAuthUrl: String
        get() = h5BaseUrl + LoanHtmlPaths.INSTANCE.redeemAzHtml

    val comprehensiveUrl: String
        get() = h5BaseUrl + LoanHtmlPaths.INSTANCE.zhAzHtml

    /** The help article on a refused application. */
    val failUrl: String
        get() = helpH5BaseUrl + LoanHtmlPaths.INSTANCE.helpIdParams

    companion object {
        const val ENCODING = "UTF-8"

        @JvmField
        val instance = AppConfig()
    }
}
