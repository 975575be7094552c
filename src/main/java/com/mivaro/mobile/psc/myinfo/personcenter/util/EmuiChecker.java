/*
 * Detects an EMUI system by reading build.prop from the system root directory and checking whether
 * either of two EMUI keys is present. The file is parsed once and cached in the static props
 * field. isEmui returns false when the file cannot be read.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 判断华为EMUI系统
 */
public class EmuiChecker {
    private static Properties props;

    static private Properties loadBuildProp() throws IOException{
        if(props == null) {
            props = new Properties();
            FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            try {
                props.load(in);
            } finally {
                // Close errors are swallowed so they cannot replace the load result or its
                // exception.
                try { in.close(); } catch (IOException ignored) { }
            }
        }
        return props;
    }

    static public boolean isEmui() {
        try {
            // The second call reuses the cached props, so the file is opened at most once.
            return loadBuildProp().getProperty("ro.build.version.emui", null) != null
                    ||  loadBuildProp().getProperty("ro.build.hw_emui_api_level", null) != null;
        } catch (IOException e) {
            return false;
        }
    }
}
