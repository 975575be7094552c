/*
 * Lists which of the camera and external-storage write permissions the app does not yet hold, so
 * callers know what to request at runtime.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * It's Used For 相机及文件读写权限获取
 */
public class PermissionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * One static list is cleared and refilled on each call, so a list returned earlier changes
     * when checkPermission runs again; a caller that needs to keep it must copy it.
     */
    private static List<String> permissionData = null;

    public static List<String> checkPermission(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 42224, new Class[]{Context.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        // Below Android 6 (API 23) permissions are granted at install, so the check is skipped; on
        // such devices the list is never created here and the method returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionData == null) {
                permissionData = new ArrayList<>();
            }
            permissionData.clear();

            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int permissionCheckToSaveImage = ContextCompat.checkSelfPermission(context, permission);
                if (permissionCheckToSaveImage != PackageManager.PERMISSION_GRANTED) {
                    permissionData.add(permission);
                }
            }
            // An empty list means both permissions are held; with the camera granted and storage
            // denied it holds only WRITE_EXTERNAL_STORAGE.
            return permissionData;
        }
        return permissionData;

    }


}
