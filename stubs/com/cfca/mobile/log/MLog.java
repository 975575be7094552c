/*
 * Stand-in for the CFCA mobile certificate SDK (outside code, not served by any registry): the
 * parts its first-commit classes (SCAP, NativeCrypto) and the pay screens name. The native crypto
 * kernel itself is not here.
 */
package com.cfca.mobile.log;

/** The kernel's log: where it goes and how large it may grow. */
public final class MLog {
    private static String logFile;
    private static int maxSize;

    private MLog() {
    }

    public static void init(String path, int maxFileSize) {
        logFile = path;
        maxSize = maxFileSize;
    }

    public static String getLogFile() {
        return logFile;
    }

    public static int getMaxSize() {
        return maxSize;
    }
}
