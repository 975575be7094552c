/*
 * Holds eight public static string codes that are not final, all set to the same literal, so any
 * code can reassign them at runtime.
 */
package com.mivaro.mobile.psc.commodity.constants;

public class CommodityCodes {
	public static String CODE_A = "000000";
	public static String CODE_B = "000000";
	public static String CODE_C = "000000";
	public static String CODE_D = "000000";
	public static String CODE_E = "000000";
	public static String CODE_F = "000000";
	public static String CODE_G = "000000";
	public static String SUCCESS_CODE = "000000";
}
