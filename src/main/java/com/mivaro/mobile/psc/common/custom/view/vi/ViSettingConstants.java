/*
 * Shared constants for the scaling code; DEFAULT_SCREEN_TYPE decides which orientation ViMetrics
 * treats as normal, and it must stay PHONE or PAD.
 */
package com.mivaro.mobile.psc.common.custom.view.vi;

/**
 * 设置VI所需的类型常量
 */
public interface ViSettingConstants {
	
	/** 尺寸表 */
	int[] SIZE_TABLE = {20, 22, 24, 26, 28, 30, 32, 38, 42, 52};
	
	/** 字体类型表 */
	public enum EBuyTextSize {
		_18PX, _20PX, _22PX, _24PX, _26PX, _28PX, _30PX, _34PX, _38PX, _48PX
	}
	
	/** 屏幕类型 */
	public enum ScreenType {
		PHONE, PAD
	}
	
	// 注：必须是PHONE或者PAD之一
	/** 默认屏幕类型 */
	ScreenType DEFAULT_SCREEN_TYPE = ScreenType.PHONE;

}
