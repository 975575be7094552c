/*
 * Seven public static string codes, codeA to codeG, all preset to the same six-digit value and not
 * final, so any code can reassign them.
 */
package com.mivaro.mobile.lsy.sales.commodity.constants;

/**
 * 业务module的常量管理
 */
public class CommodityConstants {

    //code值写死
    public static String codeA = "000000";
    public static String codeB = "000000";
    public static String codeC = "000000";
    public static String codeD = "000000";
    public static String codeE = "000000";
    public static String codeF = "000000";
    public static String codeG = "000000";


}
