package com.mivaro.mobile.lsy.base.util.screenshot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：截屏图片的读取与保存：编辑后的截屏存为缓存目录下的 screenshot.jpg，反馈页从那里上传
 */
public final class ScreenshotUtils {

    private static final String TAG = "ScreenshotUtils";
    private static final String IMG_FILE_NAME = "screenshot.jpg";

    private ScreenshotUtils() {
    }

    /** The screenshot file scaled to the given height, its width keeping the ratio; null if it can't be read. */
    public static Bitmap loadBitmap(String path, int height) {
        if (TextUtils.isEmpty(path) || height <= 0 || !new File(path).exists()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || bitmap.getHeight() <= 0) {
            return null;
        }
        int width = (int) ((height * 1.0 / bitmap.getHeight()) * bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), height, true);
    }

    /** Saves the bitmap as the one screenshot.jpg of the screenshot folder, replacing an earlier one. */
    public static void saveBitmap(Bitmap bitmap, Context context) {
        File file = new File(getScreenshotDir(context), IMG_FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            SuningLog.e(TAG, "save screenshot failed: " + e.getMessage());
        }
    }

    /** The app's external cache folder while external storage is there, else its cache folder. */
    public static String getScreenshotDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir == null ? "" : dir.getPath();
    }
}
