package com.mivaro.mobile.ucwv.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Picture helpers of the web screen.
 */
public class Utils {

    /** The bitmap as JPEG bytes. */
    public static byte[] bitmap2byteArr(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The folder for the pictures that the web screen takes, made when missing. */
    public static File getImageFilePath(Context context) {
        File base = context.getExternalCacheDir();
        File dir = new File(base != null ? base : context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
