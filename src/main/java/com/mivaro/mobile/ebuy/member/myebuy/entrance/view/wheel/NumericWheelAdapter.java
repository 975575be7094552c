/*
 * Supplies the wheel with one text item per number in its range, computed on demand rather than
 * stored.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view.wheel;

import android.content.Context;

import com.mivaro.mobile.components.view.wheel.AbstractWheelTextAdapter;

/**
 * A wheel of the whole numbers from min to max, both included.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int min;
    private final int max;

    public NumericWheelAdapter(Context context, int min, int max) {
        super(context);
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        // Example: min 1 and max 12 give 12 items, and index 0 shows "1".
        return max - min + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return Integer.toString(min + index);
    }
}
