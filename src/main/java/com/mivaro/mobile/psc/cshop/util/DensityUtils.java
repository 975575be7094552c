package com.mivaro.mobile.psc.cshop.util;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels, rounded to the nearest pixel.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
