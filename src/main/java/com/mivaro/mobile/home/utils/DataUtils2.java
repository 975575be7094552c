package com.mivaro.mobile.home.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Whether a value holds something: not null, and for text, collections, maps and arrays not empty.
 */
public final class DataUtils2 {

    private DataUtils2() {
    }

    public static boolean isNotEmpty(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map<?, ?>) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) > 0;
        }
        return true;
    }
}
