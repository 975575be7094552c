package com.mivaro.oneplayer.commonutils.constant;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the player keeps its files on shared storage: downloaded logos and ad files, the
 * preload ad cache, offline ad statistics and logs.
 */
public class AppConstants {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oneplayer";

    public static final String DOWNLOAD_DIR = ROOT + "/download";
    public static final String PRELOAD_DIR = ROOT + "/preload";

    public static String getCacheDir() {
        return ROOT + "/cache";
    }

    public static String getOfflineLogPath() {
        return ROOT + "/offline_log";
    }

    /**
     * The app's own cache when it has one on external storage, else its internal files.
     */
    public static String getLogDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "oneplayer_log").getAbsolutePath();
    }
}
