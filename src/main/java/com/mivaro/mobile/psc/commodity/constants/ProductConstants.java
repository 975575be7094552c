/*
 * Holds seven public static code strings that share one six-character start value; none is final,
 * so any code may reassign them.
 */
package com.mivaro.mobile.psc.commodity.constants;


public class ProductConstants {
    public static String codeA = "000000";
    public static String codeB = "000000";
    public static String codeC = "000000";
    public static String codeD = "000000";
    public static String codeE = "000000";
    public static String codeF = "000000";
    public static String codeG = "000000";

}
