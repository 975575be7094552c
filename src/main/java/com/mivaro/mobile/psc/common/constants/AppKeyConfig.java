/*
 * Holds the application key in one public, static, non-final string field.
 */
package com.mivaro.mobile.psc.common.constants;

public class AppKeyConfig {

    public static String appKey = "YOUR_APP_KEY";
}
