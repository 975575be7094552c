/*
 * Public entry point that decides whether a consent prompt is needed before a feature runs. When
 * ON_MIIT is false, or the feature's prompt was already accepted, the listener is allowed at once.
 * Otherwise PermissionPrompt shows the dialog and reports the user's choice.
 */
package com.mivaro.mobile.lsy.sales.common.utils.permission;

import android.app.Activity;

public class PermissionUtils {
    /**
     * Global switch; while it is false, no per* method prompts and isShowOSMSG returns false.
     */
    public static boolean ON_MIIT = false;

    public static boolean isShowOSMSG() {
        // With the switch on and the notice never accepted, the stored flag reads false, so this
        // returns true.
        return ON_MIIT ? !PermissionPrompt.isShowOSMSG() : false;
    }

    /**
     * Shows the notice without checking the switch or the stored flag.
     */
    public static void showOSMSG(Activity activity, PermissionListener permissionListener) {
        PermissionPrompt.showOSMSG(activity, permissionListener);
    }

    public static void perCamera(Activity activity, PermissionListener permissionListener) {
        // A null activity or listener returns silently, with no callback at all.
        if (activity == null || permissionListener == null) {
            return;
        }
        if (ON_MIIT
                && !PermissionPrompt.isshowCameraPer()) {
            PermissionPrompt.showCameraPer(activity, permissionListener);
        } else {
            permissionListener.allow();
        }
    }

    public static void perMessage(Activity activity, PermissionListener permissionListener) {
        if (activity == null || permissionListener == null) {
            return;
        }
        if (ON_MIIT
                && !PermissionPrompt.isshowMessagePer()) {
            PermissionPrompt.showMessagePer(activity, permissionListener);
        } else {
            permissionListener.allow();
        }
    }

    public static void perRecord(Activity activity, PermissionListener permissionListener) {
        if (activity == null || permissionListener == null) {
            return;
        }
        if (ON_MIIT
                && !PermissionPrompt.isshowRecordPer()) {
            PermissionPrompt.showRecordPer(activity, permissionListener);
        } else {
            permissionListener.allow();
        }
    }

}
