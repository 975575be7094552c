/*
 * Builds the two upgrade folder paths as strings only; nothing here creates them. The trailing
 * separator lets callers append a file name directly.
 */
package com.mivaro.mobile.lsy.base.util;

import android.content.Context;

import java.io.File;

/**
 * 描述：升级用的目录：补丁在应用私有目录的 patch/ 下，安装包在缓存目录的 apk/ 下；都以分隔符结尾
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static String getPatchDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "patch" + File.separator;
    }

    public static String getApkDir(Context context) {
        // Falls back to the internal cache folder when external storage offers no cache folder.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return dir.getAbsolutePath() + File.separator + "apk" + File.separator;
    }
}
