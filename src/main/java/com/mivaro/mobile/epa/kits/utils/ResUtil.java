package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;

/**
 * Reads strings and colours of the kits' resources.
 */
public class ResUtil {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId);
    }
}
