package com.mivaro.mobile.epa.purchaseloan.h5launch

import android.app.Activity
import com.mivaro.mobile.epa.purchaseloan.config.LoanHtmlPaths
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper
import com.mivaro.mobile.epa.rxdcommonsdk.config.RxdConfig

/**
 * H5页面导航
 */
object H5Navigator {

    /**
     * 跳转到H5页面
     */
    fun openH5Page(activity: Activity) {
        // lydParams is appended straight after the base URL with no separator added.
        H5DisplayHelper.startH5Display(activity, url = RxdConfig.ServerConfig.getInstance().baseUrl + LoanHtmlPaths.INSTANCE.lydParams)
    }
}
