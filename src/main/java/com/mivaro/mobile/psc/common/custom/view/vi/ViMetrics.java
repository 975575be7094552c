/*
 * Reads the display size and density once and derives width and height scale factors against a 720
 * by 1280 design size. The constructor must run its three steps in this order, because the
 * orientation check swaps sizes and scales that were already computed.
 */
package com.mivaro.mobile.psc.common.custom.view.vi;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸及VI缩放比率
 */
public final class ViMetrics {

	/** VI标准宽度 */
	protected static final double VI_WIDTH = 720.0;
	/** VI标准高度 */
	protected static final double VI_HEIGHT = 1280.0;
	
	/** VI宽度缩放比率 */
	protected double widthScale;
	/** VI高度缩放比率　*/
	protected double heightScale;
	/** 屏幕宽度 */
	protected int screenWidth;
	/** 屏幕高度 */
	protected int screenHeight;
	/** 屏幕密度 */
	protected float density;
	
	/**
	 * 创建实例，需要提供带上下文的Context
	 * @param context
	 */
	protected ViMetrics(Context context) {
		readDisplayMetrics(context);
		computeScales();
		ensurePortrait();
	}

	/** 获得屏幕参数 */
	private void readDisplayMetrics(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		density = displayMetrics.density;
	}

	/** 计算比例 */
	private void computeScales() {
		widthScale = screenWidth * 1.0 / VI_WIDTH;
		heightScale = screenHeight * 1.0 / VI_HEIGHT;
	}

	/** 保证方向正确 */
	private void ensurePortrait() {
		// With PHONE as the default type, the exclusive-or is true when width exceeds height, so a
		// 1280 by 720 reading becomes 720 by 1280; for PAD the opposite holds and the wider side
		// ends up as width.
		if ((screenWidth <= screenHeight) ^ (ViSettingConstants.DEFAULT_SCREEN_TYPE == ViSettingConstants.ScreenType.PHONE)) {
			swapSize();
			// The scales are exchanged rather than recomputed, so each stays paired with the pixel
			// count it was computed from.
			swapScales();
		}
	}

	private void swapSize() {
		int temp = screenHeight;
		screenHeight = screenWidth;
		screenWidth = temp;
	}
	
	private void swapScales() {
		double temp = heightScale;
		heightScale = widthScale;
		widthScale = temp;
	}
}
