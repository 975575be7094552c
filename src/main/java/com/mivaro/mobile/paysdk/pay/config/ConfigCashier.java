/*
 * Holds the cashier's process-wide settings in one eagerly built instance: the host application,
 * the environment name, debug mode and an enabled flag. Setters return that instance so calls can
 * be chained. The environment and debug setters also pass the value on to KernelConfig, so kernel
 * code follows the same choice.
 */
package com.mivaro.mobile.paysdk.pay.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;

/**
 * 收银台软件配置
 */
public class ConfigCashier {
	/**
	 * 你的软件系统所用AppId {@link AccessApp}
	 */
	private AccessApp app;

	/** 软件所用的环境 */
	private String environment;

	/** 是否使用调试模式 */
	private boolean debugEnabled;

	/** 是否启用 */
	private boolean enabled;

	/**
	 * 初始化标识
	 */
	public boolean initialized = false;

	private static ConfigCashier instance = new ConfigCashier();

	/**
	 * These are the defaults used when no setter is called: environment "prd", the EPA
	 * application, debug on and enabled.
	 */
	private ConfigCashier() {
		this.environment = "prd";
		this.app = AccessApp.EPA;
		this.debugEnabled = true;
		this.enabled = true;
		LogUtil2.debug("EPA_", "ConfigCashier has bean newed: time="
				+ System.currentTimeMillis());
	}

	public static ConfigCashier getInstance() {
		return instance;
	}

	/**
	 * 设置接入的应用平台,不传则使用为默认值
	 * 
	 * @param app
	 */
	public ConfigCashier setAccessApp(AccessApp app) {
		this.app = app;
		return instance;
	}

	/**
	 * 设置环境
	 * 
	 * @param environment
	 *            dev / sit / pre / prexg / prd
	 */
	public ConfigCashier setEnvironment(String environment) {
		// If a ChangeQuickRedirect patch supports this call, its result is returned, and neither
		// the local field nor KernelConfig is updated.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{environment}, this, changeQuickRedirect, false, 28793, new Class[]{String.class}, ConfigCashier.class);
		if (patchProxyResult.isSupported) {
			return (ConfigCashier) patchProxyResult.result;
		}
		LogUtil2.debug("EPA_", "setEnvironment : time="
				+ System.currentTimeMillis());
		this.environment = environment;
		KernelConfig.setEnvironment(environment);
		return instance;
	}

	/**
	 * 设置DEBUG模式
	 * 
	 * @param b
	 *            false 不输出调试信息
	 */
	public ConfigCashier setDebuggable(boolean b) {

		// The same patch check applies here; a supported patch skips both the local flag and
		// KernelConfig.setDebugMode.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(b?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 28794, new Class[]{boolean.class}, ConfigCashier.class);
		if (patchProxyResult.isSupported) {
			return (ConfigCashier) patchProxyResult.result;
		}
		this.debugEnabled = b;
		KernelConfig.setDebugMode(b);
		return instance;
	}

	public String getEnvironment() {
		return this.environment;
	}

	/**
	 * Only the constructor assigns enabled, and it sets it to true.
	 */
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;
}
