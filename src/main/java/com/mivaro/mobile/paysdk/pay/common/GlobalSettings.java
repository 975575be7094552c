/*
 * Holds one static int shared across the process, plus a method that sets it to 100.
 */
package com.mivaro.mobile.paysdk.pay.common;

public class GlobalSettings {
	public static int value = 1001;

	public static void resetValue() {
		value = 100;
	}
}
