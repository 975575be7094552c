/*
 * Compares two address names loosely and returns false if either is null or empty. Otherwise the
 * longer name matches when it starts with the shorter one, so "Nanjing City" matches "Nanjing".
 * Names of equal length match only when they are identical.
 */
package com.mivaro.service.ebuy.service.location.util;

import android.text.TextUtils;

/**
 * [定位服务]
 */
public class LocationUtil {

    /**
     * 判断两个地址名称是否相同(较长的名称以较短的名称开头即视为相同)
     *
     * @param thisName
     * @param thatName
     * @return
     */
    public static boolean isAddressNameEquals(String thisName, String thatName) {
        if (TextUtils.isEmpty(thisName) || TextUtils.isEmpty(thatName)) {
            return false;
        }
        if (thisName.length() > thatName.length()) {
            return thisName.startsWith(thatName);
        }else {
            return thatName.startsWith(thisName);
        }
    }
}
