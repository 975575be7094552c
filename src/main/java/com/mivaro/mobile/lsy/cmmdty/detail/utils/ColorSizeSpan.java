package com.mivaro.mobile.lsy.cmmdty.detail.utils;

import com.mivaro.mobile.lsy.cmmdty.search.list.util.SizeColorSpan;

/**
 * Colours its text and sets its size in pixels: a SizeColorSpan that takes the colour first.
 */
public class ColorSizeSpan extends SizeColorSpan {

    public ColorSizeSpan(int color, int textSize) {
        super(textSize, color);
    }
}
