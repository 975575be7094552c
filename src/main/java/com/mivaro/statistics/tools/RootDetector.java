package com.mivaro.statistics.tools;

import java.io.File;

/**
 * Whether the device is rooted (an su binary on the usual paths, or a test-keys build).
 */
public final class RootDetector {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/xbin/su", "/data/local/bin/su"};

    private RootDetector() {
    }

    public static boolean isRooted() {
        String tags = android.os.Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The error reported for an exit the app did not go through: its stack is where it was
     * found.
     */
    public static Throwable newThrowable() {
        return new Throwable("AppAbnormalExit: the previous run ended without leaving the foreground");
    }
}
