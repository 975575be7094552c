/*
 * Static helper that tells whether one non-empty string starts with the other.
 */
package com.mivaro.mobile.lsy.base.service.localtion.util;

import android.text.TextUtils;

public class CardbinRequester {


    /**
     * 判断两个字符串是否有前缀关系（较长的字符串是否以较短的字符串开头，长度相同时判断第二个字符串是否以第一个开头）
     *
     * @param value1
     * @param value2
     * @return boolean
     */
    public static boolean isEitherPrefix(final String value1, final String value2) {
        if (TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2)) {
            return false;
        }

        // The longer string is tested against the shorter, so "622202" with "6222" gives true. At
        // equal lengths this is true only for identical strings.
        if (value1.length() > value2.length()) {
            return value1.startsWith(value2);
        } else {
            return value2.startsWith(value1);
        }
    }
}
