package com.mivaro.mobile.lsy.base.util;

import android.text.TextUtils;

import java.io.File;

/**
 * 描述：文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** True when the path names an existing file (not a folder). */
    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
