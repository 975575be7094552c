/*
 * Null and zero-length text count as empty; text made only of spaces does not.
 */
package com.mivaro.mobile.lsy.base.util;

/**
 * 描述：文本判断
 */
public final class StrUtils {

    private StrUtils() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
