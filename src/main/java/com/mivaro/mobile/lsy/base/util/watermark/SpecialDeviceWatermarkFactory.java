package com.mivaro.mobile.lsy.base.util.watermark;

import android.graphics.Color;

/**
 * The watermark of the devices that WatermarkUtils lists as special: their screens wash out the
 * default faint colour, so the text is drawn stronger.
 */
public class SpecialDeviceWatermarkFactory extends DefaultWatermarkFactory {

    @Override
    protected int textColor() {
        return Color.parseColor("#33000000");
    }
}
