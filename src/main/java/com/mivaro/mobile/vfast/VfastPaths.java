package com.mivaro.mobile.vfast;

import android.os.Environment;

import java.io.File;

/**
 * Where the offline web resources lie: one folder per resource package under the root, and a
 * folder of resources that every page shares.
 */
public class VfastPaths {
    private static final String ROOT = "vfast";

    /** The root of the resource packages, ending with a separator. */
    public static String getResourceRootPath() {
        return Environment.getExternalStorageDirectory() + File.separator + ROOT + File.separator
                + "resource" + File.separator;
    }

    /** The shared resources, ending with a separator. */
    public static String getCommonResourcePath() {
        return Environment.getExternalStorageDirectory() + File.separator + ROOT + File.separator
                + "common" + File.separator;
    }
}
