package com.mivaro.mobile.epa.purchaseloan.h5launch

import android.app.Activity
import com.mivaro.mobile.epa.purchaseloan.config.LoanHtmlPaths
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.startH5Display
import com.mivaro.mobile.epa.rxdcommonsdk.config.RxdConfig

/**
 * H5页面导航
 */
object H5Navigator {

    /**
     * 跳转到H5页面
     */
    fun openH5Page(activity: Activity) {
        // getLydParams() is appended straight after the base URL with no separator added.
        startH5Display(activity, webLoadUrl = RxdConfig.ServerConfig.instance().baseUrl() + LoanHtmlPaths.getLydParams())
    }
}
