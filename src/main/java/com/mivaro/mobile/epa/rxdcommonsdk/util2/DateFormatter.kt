/*
 * Keeps shared SimpleDateFormat patterns and converts a yyyy-MM-dd string into the same date
 * written with the Chinese year, month and day markers. Within this object, only DATE_FORMAT and
 * CHINESE_DATE_FORMAT are used by that conversion.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util2

import com.mivaro.mobile.epa.kits.utils.LogUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Description:日期格式化
 */
object DateFormatter {

    private var DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd")
    private var DATE_TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private var DATE_TIME_MILLIS_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S")

    private var COMPACT_DATE_FORMAT = SimpleDateFormat("yyyyMMdd")
    private var TIME_FORMAT = SimpleDateFormat("HH:mm")
    private var COMPACT_DATE_TIME_FORMAT = SimpleDateFormat("yyyyMMddHHmmss")
    private var DATE_MINUTE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm")
    private var FILE_DATE_TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
    private var MINUTE_SECOND_FORMAT = SimpleDateFormat("mm:ss")
    private var COMPACT_MILLIS_FORMAT = SimpleDateFormat("yyyyMMddhhmmssSSS")
    private var MONTH_DAY_FORMAT = SimpleDateFormat("MM-dd")

    private var RFC1123_FORMAT = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
    private var RFC850_FORMAT = SimpleDateFormat("EEE, dd-MMM-yy HH:mm:ss z", Locale.US)

    private val CHINESE_DATE_FORMAT = SimpleDateFormat("yyyy年MM月dd日")

    /**
     * A parse failure is logged and yields an empty string. parse(String) reads from the start and
     * may ignore trailing text, so a date followed by a time still converts. Default lenient
     * parsing rolls out-of-range fields over instead of failing.
     */
    fun toChineseDate(dateStr : String):String {
        var date: Date? = null
        try {
            date = DATE_FORMAT.parse(dateStr)
            return CHINESE_DATE_FORMAT.format(date)
        } catch (e: Exception) {
            LogUtils.logException(e)
            return ""
        }
    }
}
