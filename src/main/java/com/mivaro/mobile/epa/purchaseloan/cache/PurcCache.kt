package com.mivaro.mobile.epa.purchaseloan.cache

/**
 * 消费金融内存缓存
 * Values of the last entrance answer, kept for the process.
 */
object PurcCache {

    object EntranceUrls {
        var dhbUrl: String = ""
        var boxSwitch: String = ""
        var boxUrl: String = ""
        var downLoadUrl: String = ""
    }
}
