package com.mivaro.mobile.manager.vi;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen against the design: the layouts are drawn for 720 x 1280 pixels, and sizes are
 * scaled by the screen's width (scale) or height (heightScale) over the design's.
 */
public class ScreenMetrics {

    public static final int DESIGN_WIDTH = 720;
    public static final int DESIGN_HEIGHT = 1280;

    public final double scale;
    public final double heightScale;

    public ScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        int height = Math.max(metrics.widthPixels, metrics.heightPixels);
        scale = width / (double) DESIGN_WIDTH;
        heightScale = height / (double) DESIGN_HEIGHT;
    }
}
