package com.mivaro.mobile.psc.protocol;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

/**
 * Static helpers answering whether a runtime permission is currently granted to the app.
 */
public class PermissionChecker2 {
    private static String[] specialBrands = {"xiaomi"};

    /**
     * 校验权限
     *
     * @param context    上下文
     * @param permission 校验的权限
     * @return 是否拥有权限
     */
    private static boolean checkPermission(Context context, String permission) {
        // True when the permission is granted (below API 23, when it is declared at install time).
        // With a null context, or with an empty permission name, the result is false.
        boolean result = false;
        if (context != null && !TextUtils.isEmpty(permission)) {
            context = context.getApplicationContext();
            if (ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 是否有定位权限
     *
     * @param context 上下文
     * @return 是否有定位权限
     */
    public static boolean hasLocationPermission(Context context) {
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 是否有照相权限
     *
     * @param context 上下文
     * @return 是否有照相权限
     */
    public static boolean hasCameraPermission(Context context) {
        return checkPermission(context, Manifest.permission.CAMERA);
    }

    /**
     * 是否有录音权限
     *
     * @param context 上下文
     * @return 是否有录音权限
     */
    public static boolean hasRecordAudioPermission(Context context) {
        return checkPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 是否有通讯录权限
     *
     * @param context 上下文
     * @return 是否有通讯录权限
     */
    public static boolean hasContactsPermission(Context context) {
        return checkPermission(context, Manifest.permission.READ_CONTACTS);
    }

    /**
     * 是否有存储权限
     *
     * @param context 上下文
     * @return 是否有存储权限
     */
    public static boolean hasStoragePermission(Context context) {
        return checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
