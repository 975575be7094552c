/*
 * Holds the chosen deployment environment and its matching HTTPS and HTTP base URLs as shared
 * static state, which setEnvironment fills in.
 */
package com.mivaro.mobile.vfast.config;

import android.text.TextUtils;

public class EnvConfig {
	public static String environment = "prd";
	/**
	 * Both URLs stay empty until setEnvironment is called with a non-empty name; the default "prd"
	 * value alone does not fill them.
	 */
	public static String httpsBaseUrl = "";
	public static String httpBaseUrl = "";

	/**
	 * A null or empty name changes nothing; any name other than prexg, pre or sit selects the last
	 * URL pair.
	 */
	public static void setEnvironment(String environment) {
		if (!TextUtils.isEmpty(environment)) {
			EnvConfig.environment = environment;
			if (EnvConfig.environment.equals("prexg")) {
				httpsBaseUrl = "https://pre-xg.example/";
				httpBaseUrl = "http://pre-xg.example/";
			} else if (EnvConfig.environment.equals("pre")) {
				httpsBaseUrl = "https://pre.example/";
				httpBaseUrl = "http://pre.example/";
			} else if (EnvConfig.environment.equals("sit")) {
				httpsBaseUrl = "https://sit.example/";
				httpBaseUrl = "http://sit.example/";
			} else {
				httpsBaseUrl = "https://prod.example/";
				httpBaseUrl = "http://prod.example/";
			}
		}
	}
}
