/*
 * Puts a one-time explanatory dialog in front of a module's permission request, then hands the
 * request to a shared YXMultiPermission. startCheckPermission validates its input, then either
 * requests at once or shows the dialog. It requests at once when the remote switch is on or when
 * this permission set was already agreed to. Agreeing stores a preference so the dialog is skipped
 * next time, and starts the request. requestPermission bridges YXMultiPermission's result callback
 * to the caller's YXPermissionCallBack.
 */
package com.mivaro.mobile.yunxin.ui.permission;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.view.dialog.YXPermissionDialog;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import java.util.List;

/**
 *  每个需调用系统资源的功能模块在触发时调用此类处理底层权限控制。
 */
@SuppressWarnings("all")
public class YXPermissionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 权限提示弹窗开关
     */
    public final static String DIALOG_BUS_PERMISSION_SWITCH = "privacypop";


    /**
     * The prefix is joined with a key built from the permission array. The stored boolean defaults
     * to true, meaning the dialog is still due for that set.
     */
    public final static String KEY_SP_SHOW_BUS_DIALOG_PREFIX = "show_bus_dialog_prefix";
    private Activity mActivity;
    private YXPermissionCallBack mOnPermClickListener;
    /**
     * This is the caller's instance, so the caller's activity must still forward system results to
     * its handleRequestPermissionsResult.
     */
    private YXMultiPermission mMultiPermission;


    public YXPermissionHelper(Activity activity, YXMultiPermission multiPermission) {
        this.mActivity = activity;
        this.mMultiPermission = multiPermission;
    }

    /**
     * 权限检查
     *
     * @param permission            权限名
     * @param moduleCode            模块编码
     * @param onPermClickListener   授权回调
     */
    public void startCheckPermission(String[] permission,
                                     int moduleCode, YXPermissionCallBack onPermClickListener) throws Exception {
        if (PatchProxy.proxy(new Object[]{permission, moduleCode, onPermClickListener}, this,
                changeQuickRedirect, false, 43100, new Class[]{String[].class, int.class,
                        YXPermissionCallBack.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null or empty permission array, or a module code of zero or less, throws before
        // anything is read or shown.
        if (permission == null || permission.length <= 0 || moduleCode <= 0) {
            throw new Exception("Illegal parameters");
        }

        // A missing switch value defaults to "0", which leads to the dialog path unless the
        // preference shows the set was already agreed to.
        String bsDialogSwitch = SwitchManager.getInstance(mActivity)
                .getSwitchValue(DIALOG_BUS_PERMISSION_SWITCH, "0");
        // 权限SP本地保存的key值
        String spKey = Permission.createPermissionSpKey(permission);
        // 是否在SP中记录过
        boolean shouldShowDialog = SuningSP.getInstance()
                .getPreferencesVal(KEY_SP_SHOW_BUS_DIALOG_PREFIX + spKey, true);

        // Stored before branching so that the dialog buttons below report to this caller.
        mOnPermClickListener = onPermClickListener;
        // Example: with the switch at "0" and no stored value, the dialog is shown. Once the user
        // has agreed, the stored false sends the same permission set straight to the request.
        if ((!TextUtils.isEmpty(bsDialogSwitch) && "1".equals(bsDialogSwitch)) || !shouldShowDialog) {
            // 如果该权限已经弹框
            requestPermission(mActivity, permission, mOnPermClickListener);
        } else {
            // 如果没有弹框过
            showPermissionTipDialog(permission, moduleCode);
        }
    }


    private void showPermissionTipDialog(final String[] permission, int moduleCode) {
        if (PatchProxy.proxy(new Object[]{permission, moduleCode}, this, changeQuickRedirect, false,
                43101, new Class[]{String[].class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The text fills the business_permission_tip format with the module name looked up from
        // moduleCode and a description of the permission set.
        String perTipmsg = Permission.transformDialogTip(permission);
        String moduleName = ModuleCodeUtils.obtainModuleName(moduleCode);
        String showTipcontent = String.format(mActivity.getString(R.string.business_permission_tip),
                moduleName, perTipmsg);

        SuningDialogFragment suningDialogFragment = new YXPermissionDialog.Builder()
                .setTitle("")
                .setMessage(showTipcontent)
                .setLeftButton(mActivity.getString(R.string.permission_dialog_refuse), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43104, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Refusing only notifies the caller. Nothing is stored and no permission
                        // request is made, so the dialog appears again the next time.
                        if (mOnPermClickListener != null)
                            mOnPermClickListener.onDialogAgreeResult(false);
                    }
                })
                .setRightButton(mActivity.getString(R.string.permission_dialog_agree), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43103, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        String spKey = Permission.createPermissionSpKey(permission);
                        // The preference is written before the request starts, marking this exact
                        // permission set as agreed.
                        SuningSP.getInstance().putPreferencesVal(KEY_SP_SHOW_BUS_DIALOG_PREFIX + spKey, false);
                        if (mOnPermClickListener != null)
                            mOnPermClickListener.onDialogAgreeResult(true);
                        requestPermission(mActivity, permission, mOnPermClickListener);
                    }
                })
                .setCancelable(false)
                .setContentTextGravity(Gravity.LEFT)
                .create();
        suningDialogFragment.show(mActivity.getFragmentManager(), suningDialogFragment.getName());
    }


    /**
     * 权限请求，并返回权限请求结果
     *
     * @param activity        上下文Activity
     * @param permission      需要获取的权限列表
     * @param callBack        自定义权限结果回调
     */
    public void requestPermission(Activity activity, String[] permission, final YXPermissionCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{activity, permission, callBack}, this, changeQuickRedirect, false,
                43102, new Class[]{Activity.class, String[].class, YXPermissionCallBack.class}, Void.TYPE).isSupported) {
            return;
        }

        // Replaces the callback on the shared instance, so only the latest caller receives
        // results. With no YXMultiPermission, nothing is requested and callBack is never called.
        if (mMultiPermission != null) {
            mMultiPermission.setCallBack(new YXMultiPermission.PermissionResultCallback() {
                @Override
                public void onGranted() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43105, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (callBack != null)
                        callBack.onGranted();
                }

                @Override
                public void onRejected(List<String> rejectedPermission) {
                    if (PatchProxy.proxy(new Object[]{rejectedPermission}, this, changeQuickRedirect, false, 43106, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (callBack != null)
                        callBack.onRejected(rejectedPermission);
                }

            });
            mMultiPermission.requestPermission(permission);
        }
    }
}
