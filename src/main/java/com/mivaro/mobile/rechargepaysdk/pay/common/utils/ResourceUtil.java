/*
 * Reads the recharge SDK's strings by resource id from the CashierApplication instance, either
 * plain or formatted with arguments, so callers need no Context of their own.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;

/**
 * The recharge SDK's strings, read through the host application.
 */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static String getString(int id) {
        return CashierApplication.getInstance().getString(id);
    }

    public static String formatString(int id, Object[] args) {
        return CashierApplication.getInstance().getString(id, args);
    }
}
