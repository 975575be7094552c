package com.mivaro.mobile.ucwv.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Bitmaps of the web screen's pictures.
 */
public class WebViewBitmapUtils {
    /** The longest side that a picture read for upload keeps. */
    private static final int MAX_SIDE = 1280;

    /** The picture of this file, scaled down to at most MAX_SIDE a side; null when there is none. */
    public static Bitmap getBitmapFromSd(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
