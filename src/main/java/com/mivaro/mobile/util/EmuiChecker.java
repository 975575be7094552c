/*
 * Detects EMUI by looking for either of two EMUI keys in build.prop under the system root
 * directory. The file is read once and cached in a static Properties.
 */
package com.mivaro.mobile.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class EmuiChecker {
    private static Properties buildProps;

    private static Properties loadBuildProperties() throws IOException {
        // The file is loaded on the first call only; later calls reuse the cached properties.
        if (buildProps == null) {
            buildProps = new Properties();
            FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            try {
                buildProps.load(in);
            } finally {
                in.close();
            }
        }
        return buildProps;
    }

    public static boolean isEmui() {
        try {
            // Either property being present means EMUI; an unreadable build.prop counts as not
            // EMUI.
            if (loadBuildProperties().getProperty("ro.build.version.emui", null) == null && loadBuildProperties().getProperty("ro.build.hw_emui_api_level", null) == null) {
                return false;
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
