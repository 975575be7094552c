package com.mivaro.mobile.epa.rxdcommonsdk.util;

import java.io.File;

/**
 * File sizes for the upload rules (a picture over a size is recompressed first).
 */
public class FileUtil2 {

    /** The file's size in megabytes (1024 x 1024 bytes); 0 for a missing file. */
    public static double getSizeMb(File file) {
        return file.length() / (1024.0 * 1024.0);
    }
}
