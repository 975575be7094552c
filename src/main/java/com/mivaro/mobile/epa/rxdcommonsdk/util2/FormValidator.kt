/*
 * Validates user-entered form text: phone numbers, names made of Chinese characters and the middle
 * dot, 18-character ID numbers, and a pattern defined in RegexPatterns. Each check is a stateless
 * function that returns false for null or non-matching input. The phone and ID checks remove
 * spaces before matching.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util2

import com.mivaro.mobile.epa.rxdcommonsdk.constants.RegexPatterns
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Description:表单信息校验工具类
 */
object FormValidator {

    /** 特殊字符 **/
    private val SPECIAL_CHARACTERS = "`~!@#\$%\\\\/\\^\\&*()_\\-+={}\\[\\]|,.;:?<> "
    /** 最小密码长度 **/
    private val MIN_PASSWORD_LENGTH = 6
    /** 最大密码长度 **/
    private val MAX_PASSWORD_LENGTH = 8
    /** 通用控件允许输入最大长度 **/
    private val MAX_TEXT_LENGTH = 20
    /** 通用控件限制最小长度 **/
    private val MIN_TEXT_LENGTH = 4
    private val MAX_SHORT_TEXT_LENGTH = 10

    /** 姓名最小值 **/
    private var minNameLength = 2
    /** 姓名最大值 **/
    private var maxNameLength = 21
    /** 身份证号长度 **/
    private var idCardLength = 18

    /*
     * 姓名中允许的间隔点，不能出现在首尾
     */
    private var MIDDLE_DOT = "·"

    /**
     * 检验手机号码是否有效
     */
    fun isPhoneNumber(phone: String?): Boolean {
        if(phone != null) {
            val phoneNumber = phone.replace(" ", "")

            // Because spaces are removed first, "138 0013 8000" passes. The ^ and $ anchors make
            // containsMatchIn require exactly 11 digits beginning with 1.
            val r = ("^1\\d{10}$").toRegex()
            return r.containsMatchIn(phoneNumber)
        }
        return false

    }

    fun containsChinese(src: String): Boolean {

        val r = ("[\\u4e00-\\u9fa5]").toRegex()
        return r.containsMatchIn(src)
    }

    fun isValidName(name: String): Boolean {
        return isValidChineseName(name, FormValidator.minNameLength, FormValidator.maxNameLength)
    }

    fun isValidChineseName(
        name: String?,
        minLength: Int,
        maxLength: Int
    ): Boolean {
        if (name != null && !name.startsWith(MIDDLE_DOT)
            && !name.endsWith(MIDDLE_DOT)
            && name.length <= maxLength
            && name.length >= minLength
        ) {
            for (i in 0..name.length - 1) {
                if (!(name.get(i) == '·' || containsChinese(name.get(i).toString()))) {
                    return false
                }
            }
            return true
        } else {
            return false
        }
    }

    fun isValidIdCard(idCard: String?): Boolean {

        if(idCard != null) {
            val id = idCard.replace(" ".toRegex(), "")
            if (id.length != FormValidator.idCardLength) return false
            // After spaces are removed, the value must be 17 digits followed by a digit or an X in
            // either case.
            val r = "^[0-9]{17}[0-9Xx]{1}\$".toRegex()
            return r.containsMatchIn(id)
        }

        return false
    }

    /**
     * The pattern is compiled on every call. matches() requires the whole input to match, not just
     * a part of it.
     */
    fun matchesPattern(string: String): Boolean {
        // 编译正则表达式
        val pattern: Pattern = Pattern.compile(RegexPatterns.INSTANCE.pattern)
        // 创建 matcher 对象
        val matcher: Matcher = pattern.matcher(string.toString() + "")
        return matcher.matches()
    }

}
