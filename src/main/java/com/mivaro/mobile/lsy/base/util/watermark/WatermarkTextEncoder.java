package com.mivaro.mobile.lsy.base.util.watermark;

/**
 * The text that the watermark draws on screen: the store code and phone digits of
 * WatermarkUtils.getWatermarkText(), drawn as they are; null draws nothing.
 */
public final class WatermarkTextEncoder {

    private WatermarkTextEncoder() {
    }

    public static String encode(String text) {
        return text == null ? "" : text;
    }
}
