/*
 * Loads the native library jnikey once, when the class initializes, and exposes four native
 * methods that each return a string from it.
 */
package com.mivaro.mobile.psc.common.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class JniUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	static {
		System.loadLibrary("jnikey");
	}

	 public static native String getParamsKey();
	 public static native String getTestParamsKey();
	 public static native String getPayEbuySdk2AppId();
	 public static native String getPasswordKey();
}
