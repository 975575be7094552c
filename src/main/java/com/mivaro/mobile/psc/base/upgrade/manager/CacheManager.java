/*
 * Measures and clears the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. getCacheSize sums file lengths with the recursive getFileSize
 * and passes the total to formatSize for display. clearCache removes both directory trees with
 * deleteRecursively. All members are static and keep no state.
 */
package com.mivaro.mobile.psc.base.upgrade.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Desc: 缓存管理
 */
public class CacheManager {


    /**
     * Errors while measuring are printed, and whatever was summed before the error is still
     * formatted.
     */
    public static String getCacheSize(Context ctx) {
        long fileSize = 0;
        String cacheSize;
        try {
            fileSize += getFileSize(ctx.getCacheDir());
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                fileSize += getFileSize(ctx.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheSize = formatSize(fileSize);
        return cacheSize;
    }

    public static void clearCache(Context ctx) {
        // The cache directories themselves are deleted along with their contents; the external one
        // is only touched when storage is mounted.
        deleteRecursively(ctx.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteRecursively(ctx.getExternalCacheDir());

        }
    }

    /**
     * Children are deleted before the directory because File.delete fails on a non-empty
     * directory. The method returns false at the first child that cannot be removed, leaving later
     * siblings in place, and also returns false for a null file.
     */
    private static boolean deleteRecursively(File file) {
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteRecursively(new File(file, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
            return file.delete();
        }
        return false;
    }

    /**
     * Adds up file lengths depth first. For a plain file or an unreadable directory, listFiles
     * yields null; the resulting exception is caught and printed, and the sum gathered so far is
     * returned.
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;

        try {
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 at each step and returns the value in the first unit where it falls below
     * 1024, rounded half up to two places and with no unit suffix. For example, 1536 bytes gives
     * 1.5 KB, which is returned as "1.50".
     */
    public static String formatSize(double filesize) {
        double kiloByte = filesize / 1024;
        // Totals under 1024 bytes yield an empty string.
        if (kiloByte < 1) {
            return "";
        } else {
            double megaByte = kiloByte / 1024;
            if (megaByte < 1) {
                // Double.toString gives BigDecimal the short decimal form of the double rather
                // than its full binary expansion.
                BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
                return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "";
            }

            double gigaByte = megaByte / 1024;
            if (gigaByte < 1) {
                BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
                return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "";
            }

            double teraByte = gigaByte / 1024;
            if (teraByte < 1) {
                BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
                return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "";
            }
            BigDecimal result4 = new BigDecimal(teraByte);
            return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "";
        }
    }


}
