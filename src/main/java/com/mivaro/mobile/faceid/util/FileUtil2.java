package com.mivaro.mobile.faceid.util;

import java.io.File;
import java.io.IOException;

public class FileUtil2 {

    /** The photo's file as one path, with links and "." or ".." parts resolved. */
    public static File resolveFile(File file) throws IOException {
        return file.getCanonicalFile();
    }
}
