/*
 * Turns design-size values into pixel sizes on a view's layout params, using the ratios held by
 * the ScreenMetrics object it is given. Values between -1.1 and 0 map to match-parent and values
 * below -1.1 map to wrap-content. All other values are scaled and rounded to the nearest pixel,
 * and the params are then set back on the view.
 */
package com.mivaro.mobile.manager.vi;

import android.view.View;
import android.view.ViewGroup;

/**
 * ViScaleCalculator is a scale calculator for dimension scale, use to scale the controls size.
 *
 */
public final class ViScaleCalculator {
    private ScreenMetrics helper;

    protected ViScaleCalculator(ScreenMetrics helper) {
        this.helper = helper;
    }

    private boolean hasLayoutParams(View view) {
        return view != null && view.getLayoutParams() != null;
    }

    protected void setWidth(View v, double value) {
        // A null view, or one with no layout params, is left unchanged.
        if (hasLayoutParams(v)) {
            ViewGroup.LayoutParams params = v.getLayoutParams();

            if (value < 0 && value > (-1.1f)) {
                //填充剩余空间 fill_parent
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (value < -1.1) {
                //自适应 wrap_content
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // Adding 0.5 before the int cast rounds half up for positive values: scale 1.5 and
                // value 15 give 22.5 + 0.5 = 23.
                params.width = (int) (scaleWidth(value) + 0.5);
            }

            // Setting the params again makes the view request a new layout with the changed size.
            v.setLayoutParams(params);
        }
    }

    protected void setHeight(View v, double value) {
        if (hasLayoutParams(v)) {
            ViewGroup.LayoutParams params = v.getLayoutParams();

            if (value < 0 && value > (-1.1f)) {
                //填充剩余空间 fill_parent
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (value < -1.1) {
                //自适应 wrap_content
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = (int) (helper.scale * value + 0.5);
            }

            v.setLayoutParams(params);
        }
    }

    //宽度缩放比例
    protected double scaleWidth(double width) {
        return helper.scale * width;
    }

    //高度缩放比例
    protected double scaleHeight(double height) {
        return helper.heightScale * height + 0.5f;
    }
}
