/*
 * Turns Android permission names into Chinese labels for a permission dialog, or into a key
 * string. Each static method walks the permissions in the given order, maps the ones it knows, and
 * drops the rest; an empty input gives an empty string. Each one first lets PatchProxy supply a
 * patched result.
 */
package com.mivaro.mobile.yunxin.ui.permission;

import android.Manifest;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class Permission {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a numbered list with one permission per line. For example, CAMERA and CALL_PHONE give
     * "1、" plus the camera label, a newline, then "2、" plus the call label and a newline.
     * Numbering counts only recognized permissions, so unknown ones leave no gaps.
     */
    public static String transformDialogTip(String[] permissions) {
        String name = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permissions}, null, changeQuickRedirect, true, 43077, new Class[]{String[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer tip = new StringBuffer();
        int num = 1;
        for (String permission : permissions) {
            if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                name = "记录语音信息权限";
            } else if (Manifest.permission.CAMERA.equals(permission)) {
                name = "使用照相设备权限";
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                name = "访问外部存储权限";
            } else if (Manifest.permission.CALL_PHONE.equals(permission)) {
                name = "拨打电话权限";
            } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                name = "访问电话状态权限";
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                name = "写外部存储权限";
            } else {
                name = null;
            }
            // The name is reset on every pass, so an unknown permission adds nothing rather than
            // repeating the previous label.
            if (!TextUtils.isEmpty(name)) {
                tip.append(num++).append("、").append(name).append("\n");
            }
        }
        return tip.toString();
    }

    /**
     * The list form joins labels with no numbers or line breaks, each followed by 、, including the
     * last. It recognizes five permissions; WRITE_EXTERNAL_STORAGE adds nothing here.
     */
    public static String transformDialogTip(List<String> permissions) {
        String name = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permissions}, null, changeQuickRedirect, true, 43078, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer tip = new StringBuffer();
        for (String permission : permissions) {
            if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                name = "记录语音信息权限";
            } else if (Manifest.permission.CAMERA.equals(permission)) {
                name = "使用照相设备权限";
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                name = "访问外部存储权限";
            } else if (Manifest.permission.CALL_PHONE.equals(permission)) {
                name = "拨打电话权限";
            } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                name = "访问电话状态权限";
            } else {
                name = null;
            }
            if (!TextUtils.isEmpty(name)) {
                tip.append(name).append("、");
            }
        }
        return tip.toString();
    }

    /**
     * Joins a short key per known permission, each followed by _, in the given order. For example,
     * RECORD_AUDIO then CAMERA gives "audio_camera_", and a permission listed twice repeats its
     * key.
     */
    public static String createPermissionSpKey(String[] permissions) {
        String key = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permissions}, null, changeQuickRedirect, true, 43079, new Class[]{String[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer tip = new StringBuffer();
        for (String permission : permissions) {
            if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                key = "audio";
            } else if (Manifest.permission.CAMERA.equals(permission)) {
                key = "camera";
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                key = "readstorage";
            } else if (Manifest.permission.CALL_PHONE.equals(permission)) {
                key = "callphone";
            } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                key = "readphonestate";
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                key = "writestorage";
            } else {
                key = null;
            }
            if (!TextUtils.isEmpty(key)) {
                tip.append(key).append("_");
            }
            if (tip.length() > 0)
                tip.substring(0, tip.length() - 1);
        }
        return tip.toString();
    }
}
