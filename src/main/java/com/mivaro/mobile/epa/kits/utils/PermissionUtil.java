/*
 * Checks and requests runtime permissions, treating every permission as granted below API 23,
 * where they are granted at install.
 */
package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runtime permissions: which are granted, and asking for the rest.
 */
public class PermissionUtil {

    /** Each permission, with whether it is granted. */
    public static Map<String, Boolean> checkAppPermissions(Context context, String... permissions) {
        // LinkedHashMap keeps the arguments' order, duplicates collapse into one entry, and no
        // arguments give an empty map.
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (String permission : permissions) {
            result.put(permission, Build.VERSION.SDK_INT < 23
                    || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }

    public static void applyAppPermissions(Activity activity, int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Below API 23 nothing is requested, so the activity gets no permission result
            // callback.
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
