package com.mivaro.mobile.paysdk.pay.common.utils;

import android.content.Context;

import com.mivaro.mobile.paysdk.pay.CashierApplication;

/**
 * The cashier's strings and colours, read through the host application, and its dp / sp
 * conversions.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int id) {
        return CashierApplication.getInstance().getString(id);
    }

    public static String getFormatString(int id, Object... args) {
        return CashierApplication.getInstance().getString(id, args);
    }

    public static int getColor(int id) {
        return CashierApplication.getInstance().getResources().getColor(id);
    }

    /** dp to pixels, rounded: 14dp at density 3.0 gives 42. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** pixels to sp, rounded. */
    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
