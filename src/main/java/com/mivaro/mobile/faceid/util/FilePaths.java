/*
 * Shared storage locations: rootDir is computed once at class load as the external storage path
 * plus "/faceapp". The other fields hold bare folder names, and all of them are public and
 * reassignable.
 */
package com.mivaro.mobile.faceid.util;

import android.os.Environment;

public class FilePaths {
    public static String textDir = "livenessDemo_text";
    public static String imageDir = "livenessDemo_image";
    public static String compareImageDir = "livenessDemo_campareimage";
    public static String rootDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath()+"/faceapp";
}
