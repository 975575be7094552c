package com.mivaro.mobile.epa.rxdcommonsdk.util;

import android.graphics.Bitmap;

import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before it is uploaded.
 */
public class ImageHelper {

    /**
     * Scales the picture to fit maxWidth x maxHeight and writes it as JPEG beside the original
     * (NAME_compressed.jpg), lowering the quality until it is at most maxSizeMb megabytes or the
     * quality reaches 10. Null when the file can't be decoded or written.
     */
    public static File compressImageFile(File file, int maxWidth, int maxHeight, int maxSizeMb) {
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFilePath(file.getPath(), maxWidth, maxHeight);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSizeMb * 1024L * 1024L && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(file.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_compressed.jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(target);
            out.writeTo(fos);
            return target;
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
