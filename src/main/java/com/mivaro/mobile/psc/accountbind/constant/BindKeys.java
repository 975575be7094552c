/*
 * Holds the preference key names for a bound phone number and its password.
 */
package com.mivaro.mobile.psc.accountbind.constant;

public class BindKeys {
	/**
	 * 手机号码 key
	 * */
	public static String phoneNumKey = "bind_yg_phone_num";
	/**密码存储key*/
	public static String passwordKey = "bind_yg_phone_num_password";

}
