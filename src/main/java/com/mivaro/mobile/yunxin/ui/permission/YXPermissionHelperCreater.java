/*
 * Provides one shared entry point for runtime permission requests. Callers take the shared
 * instance, build a YXMultiPermission with createMultiPermission, then pass it with the permission
 * names and request code to startCheckPermission. That method wraps the request in a new
 * YXPermissionHelper and passes each of its three results on to the caller's
 * YunXinPermissionCallback. Every method first asks PatchProxy whether an installed patch handles
 * the call; if so, it returns the patch's result and skips the body.
 */
package com.mivaro.mobile.yunxin.ui.permission;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 权限统一获取入口
 */
public class YXPermissionHelperCreater {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first getInstance call and then held in this static field, so later calls
     * return the same object.
     */
    private static YXPermissionHelperCreater instance;

    public static YXPermissionHelperCreater getInstance() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 43107, new Class[]{}, YXPermissionHelperCreater.class);

        if (proxyResult.isSupported)

            return (YXPermissionHelperCreater) proxyResult.result;

        if (instance == null) {
            instance = new YXPermissionHelperCreater();
        }
        return instance;
    }

    public void startCheckPermission(Activity activity, YXMultiPermission permission, String[] permissions, int requestCode, final YunXinPermissionCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, permission, permissions, requestCode, callback}, this, changeQuickRedirect, false, 43108, new Class[]{Activity.class, YXMultiPermission.class, String[].class, Integer.TYPE, YunXinPermissionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        //actiivty  为空，不调用权限检查
        if (activity == null) {
            return;
        }
        //接口内容为空，也不调用权限检查
        if (permission == null) {
            return;
        }
        // Reaching this point requires a non-null activity and permission. Otherwise the method
        // returns silently and the callback is never invoked.
        YXPermissionHelper permissionHelper = new YXPermissionHelper(activity, permission);
        // Any exception thrown while starting the check is swallowed below, so in that case the
        // caller receives none of the three callbacks.
        try {
            permissionHelper.startCheckPermission(permissions, requestCode, new YXPermissionCallBack() {

                @Override
                public void onGranted() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43110, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The caller's callback may be null; the result is then dropped instead of
                    // causing a NullPointerException.
                    if (callback != null) {
                        callback.onGranted();
                    }
                }

                @Override
                public void onRejected(List<String> deniedPermissions) {
                    if (PatchProxy.proxy(new Object[]{deniedPermissions}, this, changeQuickRedirect, false, 43111, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onRejected(deniedPermissions);
                    }
                }

                @Override
                public void onDialogAgreeResult(boolean isAgree) {
                    // The boolean is passed to the patch proxy as a Byte holding 1 or 0, while the
                    // declared parameter type stays boolean.
                    if (PatchProxy.proxy(new Object[]{new Byte(isAgree ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43112, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onDialogAgreeResult(isAgree);
                    }
                }
            });
        } catch (Exception e) {
            //权限获取，异常捕获
        }
    }


    public static YXMultiPermission createMultiPermission(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 43109, new Class[]{Activity.class}, YXMultiPermission.class);
        if (proxyResult.isSupported) {
            return (YXMultiPermission) proxyResult.result;
        } else {
            // Each call builds a new YXMultiPermission and does not cache it.
            return new YXMultiPermission(activity);
        }
    }

    public interface YunXinPermissionCallback {
        void onGranted();

        void onRejected(List<String> deniedPermissions);

        void onDialogAgreeResult(boolean isAgree);
    }
}
