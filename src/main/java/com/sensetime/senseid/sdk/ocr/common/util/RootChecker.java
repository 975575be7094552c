package com.sensetime.senseid.sdk.ocr.common.util;

import java.io.File;

public final class RootChecker {

    // returns 1 if an su binary was found, 2 if none was found, 3 on error
    public static int checkRootLevel() {
        int level=1;
        try{
            String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
            // Stops at the first directory that holds an su file, so the order of the paths
            // doesn't change the result.
            for (String path : paths) {
                if (new File(path + "su").exists()) {
                    level=1;
                    return level;
                }
            }
            level=2;
        }catch (Exception e){
            e.printStackTrace();
            level=3;
        }

        return level;
    }
}
