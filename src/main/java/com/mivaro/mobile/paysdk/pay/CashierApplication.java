/*
 * Keeps the SDK's Application and cookie store in static fields so any SDK code can read them
 * without a reference. setCookies and setmContext also pass the new value on to the kernel.
 */
package com.mivaro.mobile.paysdk.pay;

import android.app.Application;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import org.apache.http.client.CookieStore;

/**
 *
 * SDK 上下文及 cookie 持有类
 * 
 */

public class CashierApplication {

	private static Application mContext;

	private static CookieStore payCookieStore;

	/**
	 * An instance method that only stores the static context, without the kernel sync or the SNPay
	 * reset that setmContext performs.
	 */
	public void setApplication(Application app) {
		mContext = app;
	}

	public static Application getInstance() {
    	return mContext;
	}

	/**
	 * 设置SDK执行所需要的cookie，同时同步给内核
	 */
	public static void setCookies(CookieStore cookies) {
		payCookieStore = cookies;
		PayKernelApplication.setCookies(cookies);

	}

	/**
	 * 返回SDK执行所需要的cookie
	 */
	public static CookieStore getCookies() {
		return payCookieStore;
	}

	/**
	 * 设置上下文，同步给内核并重置SDK状态
	 * 
	 */
	public static void setmContext(Application context) {
		mContext = context;
		PayKernelApplication.setmContext(mContext);
		SNPay.getInstance().reset();
	}
}
