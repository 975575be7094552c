/*
 * A process-wide entry point that scales design values by the screen width factor. The single
 * instance is built on the first getInstance call through the lazy holder class, with the
 * application object as its context, and it reads the display metrics only at that moment.
 */
package com.mivaro.mobile.psc.common.custom.view.vi;

import android.content.Context;

import com.mivaro.mobile.psc.SuningApplication;

/**
 * 给VI产品线体提供分辨率处理能力的类
 */
public final class ViScaler {
	
	private ViMetrics metrics;
	private ViScaleCalculator scaler;
	
	/**
	 * 获取VI的分辨率处理器实例
	 */
	public static ViScaler getInstance() {
		return ScalerHolder.INSTANCE;
	}
	
	/**
	 * 创建一个分辨率处理器
	 */
	private ViScaler(Context context) {
		metrics = new ViMetrics(context);
		scaler = new ViScaleCalculator(metrics);
	}
	
	/**
	 * 按宽度缩放比例换算数值
	 */
	public double scale(double d) {
		return scaler.scale(d);
	}

	private static class ScalerHolder {
		private static ViScaler INSTANCE = new ViScaler(SuningApplication.getInstance());
	}
}
