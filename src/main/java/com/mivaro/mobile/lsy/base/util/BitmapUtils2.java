package com.mivaro.mobile.lsy.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 描述：位图工具：把视图画成位图
 */
public final class BitmapUtils2 {

    private BitmapUtils2() {
    }

    /** The view as it shows now, at its laid-out size; null before it has a size. */
    public static Bitmap createBitmapFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
