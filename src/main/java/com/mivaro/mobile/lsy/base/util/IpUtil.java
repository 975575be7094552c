/*
 * Every call passes straight to CollectionUtils.getIpAddress, with no caching or formatting added
 * here.
 */
package com.mivaro.mobile.lsy.base.util;

/**
 * 描述：本机的 IPv4 地址（见 CollectionUtils.getIpAddress）
 */
public final class IpUtil {

    private IpUtil() {
    }

    public static String getIpAddress() {
        return CollectionUtils.getIpAddress();
    }
}
