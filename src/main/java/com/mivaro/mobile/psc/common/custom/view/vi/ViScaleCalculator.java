/*
 * Scales a design-size value by the width factor alone; with a factor of 1.5 (1080 pixels wide),
 * scale(20) gives 30.
 */
package com.mivaro.mobile.psc.common.custom.view.vi;

/**
 * VI缩放计算器
 */
public final class ViScaleCalculator {
	
	private ViMetrics metrics;

	protected ViScaleCalculator(ViMetrics metrics) {
		this.metrics = metrics;
	}

	protected double scale(double d) {
		return metrics.widthScale * d;
	}
}
