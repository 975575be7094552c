/*
 * Computes and clears the size of the app's internal and external cache folders for the settings
 * screen. getTotalCacheSize adds the recursive sizes of both folders and formats the total;
 * clearAllCache recursively deletes each folder's contents while keeping the folders themselves.
 */
package com.mivaro.mobile.user.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's caches (its cache folder and its external one) as the settings screen shows and clears them.
 */
public final class DataCleanManager {

    private DataCleanManager() {
    }

    /** The size of both caches, e.g. "0K", "512.00KB", "1.50MB". */
    public static String getTotalCacheSize(Context context) {
        // Either folder may be null or absent (for example, with no external storage), in which
        // case it adds 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /** Deletes what both caches hold; the folders themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    static String formatSize(long bytes) {
        // Anything under 1024 bytes shows as "0K"; e.g. 1536 bytes gives 1.5 KB, shown as
        // "1.50KB".
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        // Divides by 1024 per step up to TB; e.g. 1572864 bytes is 1536 KB, which becomes 1.5 and
        // is shown as "1.50MB". Values above that stay in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a folder it can't read, so that folder counts as 0 bytes.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File folder) {
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete only removes an empty directory;
                // files themselves pass straight to delete, since the recursive call returns at
                // once for a non-directory.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
