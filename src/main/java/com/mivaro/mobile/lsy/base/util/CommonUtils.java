package com.mivaro.mobile.lsy.base.util;

/**
 * 描述：空判断与地址补全（空判断同 CollectionUtils）
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isEmpty(Object obj) {
        return CollectionUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return CollectionUtils.isNotEmpty(obj);
    }

    /** A protocol-relative address ("//host/path") gets "https:"; others come back as they are, null as "". */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        url = url.trim();
        return url.startsWith("//") ? "https:" + url : url;
    }
}
