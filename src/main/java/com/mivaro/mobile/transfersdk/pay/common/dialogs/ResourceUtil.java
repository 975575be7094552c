/*
 * Resolves string resource ids through the CashierApplication instance; getFormattedString passes
 * the array on as the format arguments of Context.getString.
 */
package com.mivaro.mobile.transfersdk.pay.common.dialogs;

import com.mivaro.mobile.transfersdk.pay.CashierApplication;

/**
 * The transfer SDK's strings, read through the host application.
 */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static String getString(int id) {
        return CashierApplication.getInstance().getString(id);
    }

    public static String getFormattedString(int id, Object[] args) {
        return CashierApplication.getInstance().getString(id, args);
    }
}
