/*
 * Holds seven public static strings that all start with the same six-character code; none is
 * final, so any code can reassign them at run time.
 */
package com.mivaro.mobile.psc.commodity.constants;

/**
 * 默认编码
 */
public class DefaultCodes {
    public static String defaultCode1 = "000000";
    public static String defaultCode2 = "000000";
    public static String defaultCode3 = "000000";
    public static String defaultCode4 = "000000";
    public static String defaultCode5 = "000000";
    public static String defaultCode6 = "000000";
    public static String defaultCode7 = "000000";
}
