/*
 * Converts density-independent values to screen pixels using the display's density scale.
 */
package com.mivaro.service.ebuy.utils;

import android.content.Context;

/**
 * Conversions between density-independent and screen pixels.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
