/*
 * Public entry point for the consent prompts, gated by the ON_MIIT switch. Each per* method checks
 * its arguments, then shows the matching PermissionPrompt dialog when the switch is on and no
 * confirmation is saved, or else calls allow at once. showNoPermissionMsg shows a toast after
 * access was refused.
 */
package com.mivaro.mobile.psc.common.utils.permission;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.login.helper.LoginHelper;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;

public class PermissionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, mutable switch defaulting to false; while false, per* calls with valid arguments
     * allow immediately and isShowOSMSG returns false.
     */
    public static boolean ON_MIIT = false;

    public static boolean isShowOSMSG() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33139, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Example: with ON_MIIT true and nothing stored, PermissionPrompt.isShowOSMSG returns
        // false, so this returns true.
        return ON_MIIT && !PermissionPrompt.isShowOSMSG();
    }

    public static void showOSMSG(Activity activity, PermissionListener permissionListener) {
        if (PatchProxy.proxy(new Object[]{activity, permissionListener}, null, changeQuickRedirect, true, 33140, new Class[]{Activity.class, PermissionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // No switch check here: the dialog appears even when ON_MIIT is false, so callers that
        // want the switch respected must test isShowOSMSG first.
        PermissionPrompt.showOSMSG(activity, permissionListener);
    }

    public static void perCamera(Activity activity, PermissionListener permissionListener) {
        // A null activity or listener ends the call silently, with neither allow nor forbid
        // invoked.
        if (PatchProxy.proxy(new Object[]{activity, permissionListener}, null, changeQuickRedirect, true, 33141, new Class[]{Activity.class, PermissionListener.class}, Void.TYPE).isSupported || activity == null || permissionListener == null) {
            return;
        }
        // Prompt only when the switch is on and no ticked confirmation is stored; otherwise
        // proceed as if granted.
        if (ON_MIIT && !PermissionPrompt.isshowCameraPer()) {
            PermissionPrompt.showCameraPer(activity, permissionListener);
        } else {
            permissionListener.allow();
        }
    }

    public static void perMessage(Activity activity, PermissionListener permissionListener) {
        if (PatchProxy.proxy(new Object[]{activity, permissionListener}, null, changeQuickRedirect, true, 33142, new Class[]{Activity.class, PermissionListener.class}, Void.TYPE).isSupported || activity == null || permissionListener == null) {
            return;
        }
        if (ON_MIIT && !PermissionPrompt.isshowMessagePer()) {
            PermissionPrompt.showMessagePer(activity, permissionListener);
        } else {
            permissionListener.allow();
        }
    }

    public static void perRecord(Activity activity, PermissionListener permissionListener) {
        if (PatchProxy.proxy(new Object[]{activity, permissionListener}, null, changeQuickRedirect, true, 33143, new Class[]{Activity.class, PermissionListener.class}, Void.TYPE).isSupported || activity == null || permissionListener == null) {
            return;
        }
        if (ON_MIIT && !PermissionPrompt.isshowRecordPer()) {
            PermissionPrompt.showRecordPer(activity, permissionListener);
        } else {
            permissionListener.allow();
        }
    }

    /**
     * 如果没有授予权限，则进行提示
     */
    public static void showNoPermissionMsg() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses LoginHelper's deny message when it is non-empty, otherwise the app's default
        // permission-deny string; the getter is called once to test and once to show.
        if (CollectionUtils.isNotEmpty(LoginHelper.getPermissionDenyMessage())) {
            ToastUtil2.showMessage(LoginHelper.getPermissionDenyMessage());
        } else {
            ToastUtil2.showMessage(SuningApplication.getInstance().getString(R.string.lsy_base_permission_deny));
        }
    }
}
