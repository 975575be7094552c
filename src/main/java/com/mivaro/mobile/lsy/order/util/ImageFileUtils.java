package com.mivaro.mobile.lsy.order.util;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo files of the order screens: decoding them whole, sampled down or scaled to a box,
 * compressing one to a size limit, and the permissions that reading them needs.
 */
public final class ImageFileUtils {

    /** The longer side that a sampled decode keeps at most. */
    private static final int SAMPLED_MAX_SIDE = 1280;

    private ImageFileUtils() {
    }

    /**
     * The folder of this name in the app's external cache (its internal cache when there is no
     * external one); the caller creates it.
     */
    public static File getDiskCacheDir(Context context, String name) {
        File cache = context.getExternalCacheDir();
        return new File(cache != null ? cache : context.getCacheDir(), name);
    }

    /** The permissions that reading photos from storage needs on this system. */
    public static List<String> getStoragePermissions() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add("android.permission.READ_MEDIA_IMAGES");
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    /** Devices whose own gallery is the system document picker (Google's). */
    public static boolean isDocumentPickerDevice() {
        return "google".equalsIgnoreCase(Build.BRAND);
    }

    /** The whole photo, or null when it can't be read or doesn't fit in memory. */
    public static Bitmap decodeBitmap(File file) {
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The photo sampled down until its longer side is at most 1280 pixels; null if unreadable. */
    public static Bitmap decodeSampledBitmap(File file) {
        return decodeScaledBitmap(file, SAMPLED_MAX_SIDE, SAMPLED_MAX_SIDE);
    }

    /**
     * The photo sampled down by powers of two until it fits the box (a box side of 0 or less
     * doesn't bound); null if unreadable.
     */
    public static Bitmap decodeScaledBitmap(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while ((width > 0 && options.outWidth / sample > width) || (height > 0 && options.outHeight / sample > height)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG of at most maxKb kilobytes (the quality drops in steps of 10,
     * down to 10) to the file; false when there is no bitmap or the file can't be written.
     */
    public static boolean compressToFile(Bitmap bitmap, int maxKb, File file) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        FileOutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(file);
            out.writeTo(fileOut);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (IOException ignored) {
                    // the written bytes are already flushed or lost
                }
            }
        }
    }
}
