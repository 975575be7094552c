/*
 * isTranslucentOrFloating reads the activity's window theme. fixOrientation clears the orientation
 * the framework recorded for the activity by reaching its private mActivityInfo field through
 * reflection, and it reports success rather than throwing.
 */
package com.mivaro.mobile.lsy.base.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * 描述：Android 8.0 不许半透明或浮动窗口的页面固定方向：判断这种页面，并把它的方向改为不指定
 */
public final class OrientationUtils {

    private OrientationUtils() {
    }

    public static boolean isTranslucentOrFloating(Activity activity) {
        // Indexes 0 and 1 of the TypedArray follow the order of this attribute array, and a
        // missing attribute reads as false.
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if a read throws.
            a.recycle();
        }
    }

    /** Sets the activity's recorded orientation to unspecified; true when it could. */
    public static boolean fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            // A missing field, blocked reflection or null info all end here as false, and the
            // activity is left unchanged.
            return false;
        }
    }
}
