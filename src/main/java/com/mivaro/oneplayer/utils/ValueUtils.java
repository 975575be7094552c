package com.mivaro.oneplayer.utils;

/**
 * Lenient number reading for values that come as text from servers and settings: null, empty
 * or malformed text gives 0 (or the given default) instead of an exception.
 */
public class ValueUtils {

    public static int parseInt(Object value) {
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLong(Object value) {
        return parseLong(value, 0L);
    }

    public static long parseLong(Object value, long defaultValue) {
        try {
            return value == null ? defaultValue : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Any decimal number, its fraction dropped: "12.7" gives 12. */
    public static long parseNumber(Object value) {
        return (long) parseDouble(value);
    }

    public static double parseDouble(Object value) {
        try {
            return value == null ? 0d : Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** "true" (any case) or "1" is true; anything else false. */
    public static boolean parseBoolean(Object value) {
        String text = value == null ? "" : String.valueOf(value).trim();
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    public static String toStringValue(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
