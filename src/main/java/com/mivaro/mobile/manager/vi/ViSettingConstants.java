/*
 * Shared constants: phone or pad screen types, with phone as the default, a set of named text
 * sizes, and an array of ten font sizes.
 */
package com.mivaro.mobile.manager.vi;

/**
 * VI设定相关常量
 *
 */
public interface ViSettingConstants {
    /**
     * UI屏幕显示类型
     */
    enum ScreenType {
        PHONE,
        PAD
    };

    /**
     * 默认屏幕类型
     */
    ScreenType defaultScreenType=ScreenType.PHONE;

    /**
     * Phone 时的尺寸
     */
    enum EBuyTextSize{
        _18PX,_20PX,_22PX,_24PX,_26PX,_28PX,_30PX,_34PX,_38PX,_48PX
    }

    /** 字号数组 */
    int[] fontSizes = { 20, 22, 24, 26, 28, 30, 32, 38, 42, 52 };

}
