/*
 * Checks and requests Android runtime permissions. checkPermissions maps each name to its grant
 * state through hasPermission. requestPermissions asks the system, which delivers the answer to
 * the activity's onRequestPermissionsResult under the given request code.
 */
package com.sensetime.sample.common.idcard.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class PermissionUtils {

    public static Map<String,Boolean> checkPermissions(Context context, String... permissions){
        // Returns null rather than an empty map when there is no context or no permission names.
        if(context==null||permissions.length==0){
            return null;
        }
        // A permission listed twice ends up as a single key.
        Map<String,Boolean> permissionsMap = new HashMap<>(permissions.length);

        for(String permission :permissions){
            if(!hasPermission(context,permission)){
                permissionsMap.put(permission,Boolean.FALSE);
            }else{
                permissionsMap.put(permission,Boolean.TRUE);
            }
        }
        return permissionsMap;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions){
        // Does nothing for a null or finishing activity or an empty list; exceptions from the
        // request are swallowed.
        if(activity!=null&&!activity.isFinishing()&&permissions!=null&&permissions.length!=0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try{
                    activity.requestPermissions(permissions, requestCode);
                }catch(Exception e){
                }
            }
        }
    }

    private static boolean hasPermission(Context context,String permission){
        boolean ret = true;
        // Below Android M permissions are granted at install, so the default true stands; a check
        // that throws counts as not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                ret = (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            }catch (Exception e){
                ret = false;
            }
        }
        return ret;
    }
}
