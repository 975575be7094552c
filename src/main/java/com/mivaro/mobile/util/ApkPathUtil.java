/*
 * Picks and creates a directory for APK files. It uses the app's external Downloads files folder
 * when external storage is mounted, and the app cache folder otherwise, each ending in "/apk/".
 */
package com.mivaro.mobile.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ApkPathUtil {
    public static boolean isExternalStorageMounted(){
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }
        return false;
    }

    public static String getApkDir(Context context){
        String pathStr;
        // Only the MEDIA_MOUNTED state counts; read-only or removed storage falls through to the
        // cache directory.
        boolean sdCardExist = ApkPathUtil.isExternalStorageMounted();
        if (sdCardExist){
            pathStr = ApkPathUtil.getExternalApkDir(context);
        }else
            pathStr = ApkPathUtil.getCacheApkDir(context);
        File path = new File(pathStr);
        // mkdirs also creates missing parents. The path string is returned whether or not creation
        // succeeded.
        if (!path.exists())
            path.mkdirs();
        return pathStr;
    }

    private static String getExternalApkDir(Context context){
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/apk/";
    }

    public static String getCacheApkDir(Context context){
        return context.getCacheDir()+"/apk/";
    }
}
