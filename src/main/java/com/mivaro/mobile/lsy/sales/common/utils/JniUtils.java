/*
 * Exposes four String values implemented in the native library jnikey, which the static
 * initializer loads when the class is first initialized; if the load fails, that initialization
 * throws UnsatisfiedLinkError.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class JniUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static native String getTestParamsKey();

    public static native String getPasswordKey();

    public static native String getPayEbuySdk2AppId();

    public static native String getParamsKey();

    static {
        System.loadLibrary("jnikey");
    }
}
