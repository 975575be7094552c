package com.mivaro.mobile.psc.common.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * The picture cache on storage: whether a cached picture exists, making the cache folders
 * (Paths' cache and network cache) and emptying a cache folder.
 */
public final class FilesUtils {

    private FilesUtils() {
    }

    public static boolean isExsitPic(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static void createCacheDir() {
        new File(Paths.cacheDirectory()).mkdirs();
        new File(Paths.networkCacheDirectory()).mkdirs();
    }

    /** Deletes the files directly in the folder; the folder itself stays. */
    public static void deleteCacheFiles(String dirPath) {
        File[] files = TextUtils.isEmpty(dirPath) ? null : new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
