/*
 * A ScrollBar that holds a fixed colour and height and reports bottom gravity.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view.viewpagerIndicator;

import android.content.Context;

/**
 * A plain coloured bar under the selected tab.
 */
public class ColorBar implements ScrollBar {

    private final int color;
    private final int height;

    public ColorBar(Context context, Indicator indicator, int color, int height) {
        this.color = color;
        this.height = height;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getHeight() {
        // CategoryScrollIndicatorView draws this as a pixel height measured up from its bottom
        // edge.
        return height;
    }

    @Override
    public Gravity getGravity() {
        return Gravity.BOTTOM;
    }
}
