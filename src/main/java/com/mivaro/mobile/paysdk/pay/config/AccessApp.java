/*
 * Lists the applications that can host the cashier, each with a numeric id (1 to 5) and a display
 * name, and finds a name by id; when a ChangeQuickRedirect patch supports getAppName(int), the
 * patch's result is returned instead.
 */
package com.mivaro.mobile.paysdk.pay.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 接入应用
 */
public enum AccessApp {

	EPA(1, "示例钱包"),
	SNEG(2, "示例商城"),
	SNTV(3, "示例电视"),
	SNHL(4, "示例通信"),
	SNSL(5, "示例差旅");

	private int appId;
	private String appName;

	private AccessApp(int appId, String appName) {
		this.appId = appId;
		this.appName = appName;
	}

	public static String getAppName(int appId) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(appId)}, null, changeQuickRedirect, true, 28792, new Class[]{int.class}, String.class);
		if (patchProxyResult.isSupported) {
			return (String) patchProxyResult.result;
		}
        // This is a linear scan. For example, id 3 returns SNTV's name, while an id that no
        // constant holds, such as 0, falls through to null.
        for (AccessApp acessApp : AccessApp.values()) {
            if (acessApp.getAppId() == appId) {
                return acessApp.appName;
            }
        }
        return null;
    }

	public int getAppId() {
		return this.appId;
	}

	/**
	 * This changes the id on the single shared constant, so later getAppName(int) lookups match
	 * the new value.
	 */
	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return this.appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;
}
