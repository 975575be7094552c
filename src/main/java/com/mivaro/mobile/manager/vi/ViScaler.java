package com.mivaro.mobile.manager.vi;

import android.content.Context;
import android.view.View;

/**
 * ViScaler是一个缩放尺，用于同一UI1置使用效果精确一致.
 * Scaler is a helper object, provides a uniform way for set position and size.
 */
public final class ViScaler {
    private ScreenMetrics helper;
    private ViScaleCalculator calculator;

    /**
     * ViScaler是支持单实例的.
     * The ViScaler is a singleton.
     * @param context 上下文
     *                context
     * @return 缩放尺
     *                 a scaler instance
     */
    public static ViScaler getInstance(Context context) {
        // The first context passed builds the instance; contexts passed on later calls are never
        // used.
        if (SingletonHolder.instance == null) {
            SingletonHolder.instance = new ViScaler(context);
        }

        return SingletonHolder.instance;
    }

    private ViScaler(Context context) {
        // The calculator shares this ScreenMetrics, so both read the same scale values.
        helper = new ScreenMetrics(context);
        calculator = new ViScaleCalculator(helper);
    }

    /**
     * 根据当前屏幕，对view的width进行拉伸
     * @param view 需拉伸的控件
     * @param value 基准值
     */
    public void setWidth(View view, double value) {
        calculator.setWidth(view,value);
    }

    /**
     * 根据当前屏幕，对view的height进行拉伸
     * @param view 需拉伸的控件
     * @param value 基准值
     */
    public void setHeight(View view, double value) {
        calculator.setHeight(view,value);
    }

    /**
     * 缩放宽度
     * @param value UI布局设计指定一个基准值（一个水平尺寸）
     * @return 缩放后的值，（单位：像素）
     */
    public double scaleWidth(double value) {
        // Unlike scaleHeight, no 0.5 is added here, so callers get the raw scaled width.
        return calculator.scaleWidth(value);
    }

    /**
     * 缩放高度
     * @param value  UI布局设计指定一个基准值（一个垂直尺寸）
     * @return 缩放后的值,（单位：像素）
     */
    public double scaleHeight(double value) {
        return calculator.scaleHeight(value);
    }


    /**
     * The instance is a plain static field, filled by getInstance, not at class load.
     */
    private static class SingletonHolder {
        private static ViScaler instance;
    }
}
