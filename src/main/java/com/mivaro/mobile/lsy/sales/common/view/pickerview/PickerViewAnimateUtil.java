/*
 * Maps a picker gravity to its slide-in or slide-out animation resource; only bottom gravity has
 * one.
 */
package com.mivaro.mobile.lsy.sales.common.view.pickerview;

import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.sales.R;

public class PickerViewAnimateUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int INVALID = -1;

    /**
     * Exact match only: a combined gravity such as BOTTOM | CENTER_HORIZONTAL finds no case and
     * returns -1.
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.lsy_sales_pickerview_slide_in_bottom : R.anim.lsy_sales_pickerview_slide_out_bottom;
        }

        return INVALID;
    }
}
