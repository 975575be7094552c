/*
 * Converts packed 3-byte BGR pixel data into an ARGB_8888 Bitmap and compresses a Bitmap to JPEG
 * bytes, returning null if compression throws.
 */
package com.sensetime.senseid.sdk.ocr.common.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BitmapUtils2 {
    public static Bitmap toBitmap(byte[] bytes, int width, int height) {
        int[] pixels = new int[width * height];

        bgrToArgb(pixels, bytes, width, height);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * data holds three bytes per pixel in B, G, R order and must have at least 3 * width * height
     * bytes; pixels needs width * height slots.
     */
    public static void bgrToArgb(int[] pixels, byte[] data, int width, int height) {
        int count = width * height;

        for (int i = 0; i < count; ++i) {
            // Bytes are signed, so each is masked after shifting: 0x80 reads as -128, and -128 <<
            // 16 is 0xFF800000, which the mask cuts to 0x00800000; alpha is always opaque.
            pixels[i] = 0xFF000000
                    | ((data[i * 3 + 2] << 16) & 0x00FF0000)
                    | ((data[i * 3 + 1] << 8) & 0x0000FF00)
                    | (data[i * 3] & 0x000000FF);
        }
    }

    public static byte[] toJpegBytes(Bitmap bitmap, int quality) {
        byte[] jpegBytes = null;

        try {
            ByteArrayOutputStream ostream = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, ostream);
            jpegBytes = ostream.toByteArray();
            ostream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jpegBytes;
    }
}
