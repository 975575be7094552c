package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/** Runtime permissions that the cashier asks before it reads the phone state. */
public class PermissionUtil {

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether some of the permissions are still to be granted, so that asking for them can help. */
    public static boolean canRequestPermissions(Activity activity, String[] permissions) {
        return !hasPermissions(activity, permissions);
    }
}
