/*
 * String codes for user status flags: "1" means enabled or visible and "0" means disabled.
 */
package com.mivaro.mobile.lsy.base.service.user.constant;

public class UserFlags {
	
	public static String statusEnabled = "1";
	public static String statusVisible = "1";
	public static String statusDisabled = "0";
	
}
