/*
 * Reads the version code and version name of an installed package through the PackageManager,
 * defaulting to the app's own package. Both return -1 (or "-1") for a null or empty name, or for a
 * package that is not installed, because getPackageInfo2 logs NameNotFoundException and returns
 * null.
 */
package com.mivaro.mobile.psc.base.upgrade.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class ApkUtils {


   
    public static int getVersionCode(Context context){
        return getVersionCode(context,context.getPackageName());
    }

    public static int getVersionCode(Context context,String packageName){
        // A null or empty name returns -1 without querying the PackageManager.
        if(packageName == null || "".equals(packageName)){
            return -1;
        }
        int version = -1;
        PackageInfo packageInfo = getPackageInfo2(context, packageName);
        if(packageInfo != null){
            version = packageInfo.versionCode;
        }
        return version;
    }

    public static String getVersionName(Context context){
        return getVersionName(context,context.getPackageName());
    }

    public static String getVersionName(Context context,String packageName){
        if(packageName == null || "".equals(packageName)){
            return "-1";
        }
        String version = "-1";
        PackageInfo packageInfo = getPackageInfo2(context, packageName);
        if(packageInfo != null){
            version = packageInfo.versionName;
        }
        return version;
    }


    public static PackageInfo getPackageInfo2(Context context,String packName){
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 ask for basic package info only, which includes versionCode and versionName.
            info = manager.getPackageInfo(packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e("APKUtils",e);
        }
        return info;
    }
}
