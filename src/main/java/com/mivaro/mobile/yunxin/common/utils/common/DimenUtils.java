/*
 * Converts between dp, sp and pixels using the display metrics of a Context, and measures screen
 * and text widths. Each conversion adds 0.5 before the int cast, which rounds positive values to
 * the nearest whole number. Only dip2px and the two screen-width getters catch failures, returning
 * 0.
 */
package com.mivaro.mobile.yunxin.common.utils.common;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 封装工具
 */
public class DimenUtils {

    public static int dip2px(Context context, float dipValue) {
        int pxValue = 0;
        try {
            if (context == null) {
                return 0;
            }
            float scale = context.getResources().getDisplayMetrics().density;
            // With density 2.0, 3.3 dp gives 6.6 + 0.5 = 7.1, cast to 7. A negative result is
            // truncated toward zero instead.
            pxValue = (int) (dipValue * scale + 0.5f);
        } catch (Exception ex) {
        }
        return pxValue;
    }

    /**
     * 获取屏幕分辨率
     *
     * @return 高度、宽度、密度
     */
    public static float[] getResolution(Context context) {
        // There is no null check, so a null context throws. The array order is height, width,
        // density.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float[] rs = new float[3];
        rs[0] = (float) displayMetrics.heightPixels;
        rs[1] = (float) displayMetrics.widthPixels;
        rs[2] = displayMetrics.density;
        return rs;
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);

    }

    public static int sp2px(Context context, float spValue) {
        // sp uses scaledDensity, which includes the user's font scale, rather than density.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // Logs the scale at error level on every call.
        SuningLog.e("DimenUtils","font density:" + context.getResources().getDisplayMetrics().scaledDensity);
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int getWindowDisplayWidth(WindowManager wm){
        int screenWidth = 0;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            // Any failure, including a null WindowManager, returns 0.
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        } catch (Exception ex) {
        }
        return screenWidth;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        int screenWidth = 0;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
        } catch (Exception ex) {
        }
        return screenWidth;
    }



    public static int getFontWidth(Context context, String text, TextView tv){
        Rect bounds = new Rect();
        TextPaint paint = tv.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Adds a 16 dp margin, converted by dip2px, to the width of the measured text bounds. A
        // null text or view throws.
        return bounds.width() + dip2px(context, 16);
    }

    public static float getTextWidth(Context context, String text, int sizeSp) {
        TextPaint tp = new TextPaint();
        // The text size in pixels is sp times scaledDensity, so 14 sp at a scale of 3.0 is 42 px.
        // measureText returns the advance width at that size.
        tp.setTextSize(sizeSp * context.getResources().getDisplayMetrics().scaledDensity);
        return tp.measureText(text);
    }
}
