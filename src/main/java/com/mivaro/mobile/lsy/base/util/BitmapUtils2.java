package com.mivaro.mobile.lsy.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;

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

    /** Shows a picture of this device through the album's loader, at about the given size. */
    public static void loadImage(ImageLoaderForCamera loader, Context context, ImageView view, String path,
                                 int placeholder, int width, int height, ImageLoader.OnLoadCompleteListener listener) {
        if (loader != null) {
            loader.loadImageFromSD(path, view, placeholder, width, height, listener);
        }
    }
}
