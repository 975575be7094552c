/*
 * Shows a dialog that prompts about notifications and pins it near the top of the window; it also
 * offers static checks of whether the app may post notifications. Each method first consults
 * PatchProxy with the shared static changeQuickRedirect. When the proxy reports the call
 * supported, the proxy's work replaces the body. The two checkAppNofityStatus overloads map the
 * platform's notification state onto the STATUS_ constants: below API 21 they return
 * STATUS_UNKNOWN, otherwise they query AppOpsManager through reflection and fall back to
 * STATUS_UNKNOWN if anything throws. toNotificationSettings opens the system app-details page, and
 * show logs failures where displayDialog lets them propagate.
 */
package com.mivaro.mobile.yunxin.view.dialog;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 开启通知提示框 Dialog.
 */
public class RemindOpenNotifiDialog extends Dialog {
    /**
     * The constant STATUS_OPENED.已开启
     */
    public static final int STATUS_OPENED = 1;
    /**
     * The constant STATUS_CLOESED.已关闭
     */
    public static final int STATUS_CLOESED = 2;
    /**
     * The constant STATUS_UNKNOWN.未知
     */
    public static final int STATUS_UNKNOWN = 3;
    /**
     * The constant STATUS_LOW_SDK_OPENED.低版本 已开启
     */
    public static final int STATUS_LOW_SDK_OPENED = 4;
    /**
     * The constant STATUS_LOW_SDK_CLOSED.低版本 已关闭
     */
    public static final int STATUS_LOW_SDK_CLOSED = 5;
    /**
     * The constant SP_HAS_CLOSED.
     */
    public static final String SP_HAS_CLOSED = "dialog_remind_open_has_closed";
    /**
     * The constant TAG.
     */
    private static final String TAG = "RemindOpenNotifiDialog";
    /**
     * 上次记录的版本号
     */
    private static final String SP_LAST_VERSION = "dialog_remind_open_last_version";
    private static final String SWITCH_KEY_PUSH_NOTIFI = "CIFPushOpen";
    /**
     * 关闭的时间，
     */
    private static final String SP_CLOSED_TIME = "dialog_remind_open_closed_time";
    /**
     * Key name for a configured reopen interval; DEF_DAYS_FOR_REOPEN is what accessReopenOverDays
     * substitutes for unusable values.
     */
    private static final String KEY_CONFIGGED_REOPEN_DAYS = "RemindOpenNotifiDialog_configged_reopen_days";
    private static final int DEF_DAYS_FOR_REOPEN = 15;
    /**
     * Static so that the static checkAppNofityStatus overloads can pass the same redirect that the
     * instance methods pass.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View.OnClickListener lsnCloseButton;
    private View.OnClickListener lsnOpen;
    private Context mContext;
    private CharSequence message;
    private CharSequence title;
    private String strOpen;
    private Bitmap bitmap;

    public void setLsnOpen(View.OnClickListener lsnOpen) {
        this.lsnOpen = lsnOpen;
    }

    public void setLsnCloseButton(View.OnClickListener lsnCloseButton) {
        this.lsnCloseButton = lsnCloseButton;
    }

    /**
     * Instantiates a new Remind open notifi dialog.
     *
     * @param context the context
     */
    public RemindOpenNotifiDialog(Context context) {
        // The context is kept in mContext because toNotificationSettings later starts an activity
        // from it.
        super(context, R.style.cpt_dialog_float_up);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If PatchProxy reports this call as supported, the window setup below is skipped
        // entirely.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43928, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(null);
        // 设置window属性
        WindowManager.LayoutParams windowparams = getWindow().getAttributes();
        // With Gravity.TOP set below, y is an offset downward from the top edge, so the dialog
        // sits 200 px below the top instead of centred.
        windowparams.y = 200; // 新位置Y坐标
        windowparams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        windowparams.gravity = Gravity.TOP;
        // Touches outside the dialog leave it open; only code paths inside it can dismiss it.
        this.setCanceledOnTouchOutside(false); // 点击外部不可解散
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dialog.show can throw, for example WindowManager.BadTokenException when the hosting
        // activity's window is gone. The exception is logged and the dialog simply does not
        // appear.
        try {
            super.show();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#show:ex=" + e.getMessage());
        }
    }

    /**
     * Turns a day count string into a reopen interval limited to 1..60. For example, "30" gives
     * 30. Non-numeric text such as "abc", or null, makes parseInt throw NumberFormatException and
     * gives 15. In-range-failing values such as "0" or "61" also give 15.
     */
    private int accessReopenOverDays(String back) {
        // For methods with a return value, a supported patch also supplies the result, which is
        // unboxed from patchResult.result.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{back}, this, changeQuickRedirect, false, 43930, new Class[]{String.class}, Integer.TYPE);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        int days;
        try {
            days = Integer.parseInt(back);
        } catch (NumberFormatException e) {
            SuningLog.e(this, e);
            days = DEF_DAYS_FOR_REOPEN;
        }
        if (days > 60 || days < 1) {
            days = DEF_DAYS_FOR_REOPEN;
        }
        return days;
    }


    /**
     * 到权限管理页面
     */
    public void toNotificationSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // On API 21 and above this opens the system app-details page for this package; on
            // older versions the method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent it = new Intent();
                it.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                it.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                // mContext need not be an Activity, and starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(it);
            }
        } catch (Exception e) {
            // Failures such as no activity handling the intent are only logged, so callers get no
            // signal that the page did not open.
            SuningLog.i(TAG, "#fun=toNotificationSettings: ex=" + e.getMessage());
        }
    }

    /**
     * Check app nofity status int.
     *
     * @param ctx the ctx
     * @return the int
     */
    public static int checkAppNofityStatus(Context ctx) {
        // Static form of the proxy call: there is no target instance, so null is passed and the
        // static flag is true.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 43932, new Class[]{Context.class}, Integer.TYPE);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        SuningLog.i(TAG, "context = " + ctx);
        // Below API 21 the state is not queried at all; the result is always STATUS_UNKNOWN (3).
        if (Build.VERSION.SDK_INT < 21) {
            SuningLog.e(TAG, "status = " + STATUS_UNKNOWN);
            return STATUS_UNKNOWN;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getImportance() == NotificationManager.IMPORTANCE_NONE) {
            // On API 26 and above, an app-wide importance of IMPORTANCE_NONE means notifications
            // are blocked. That reports closed immediately without consulting AppOps.
            return STATUS_CLOESED;

        } else {

            int lowSDK = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 1 : 0;

            final ApplicationInfo appInfo = ctx.getApplicationInfo();
            // The package passed to AppOps comes from YunXinConfig rather than the context, while
            // the uid comes from the context's ApplicationInfo; checkOpNoThrow receives both.
            final String pkg = YunXinConfig.getInstance().getConfigAppPackage();
            final int uid = appInfo.uid;
            Class<?> appOpsClass = null;
            int result = STATUS_UNKNOWN;
            try {
                AppOpsManager appOps = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                // OP_POST_NOTIFICATION is not public API, so its op code is read by reflection.
                // Because the field is static, the Integer.class argument to get is ignored.
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED counts as opened, so any other mode, such as MODE_IGNORED,
                // maps to a closed status.
                boolean opened = ((Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                if (opened) {
                    if (lowSDK == 1)
                        result = STATUS_LOW_SDK_OPENED;
                    else
                        result = STATUS_OPENED;
                } else {
                    if (lowSDK == 1)
                        result = STATUS_LOW_SDK_CLOSED;
                    else
                        result = STATUS_CLOESED;
                }
            } catch (ClassNotFoundException ex) {
                SuningLog.e(TAG, ex);
            } catch (NoSuchMethodException ex) {
                SuningLog.e(TAG, ex);
            } catch (NoSuchFieldException ex) {
                SuningLog.e(TAG, ex);
            } catch (InvocationTargetException ex) {
                SuningLog.e(TAG, ex);
            } catch (IllegalAccessException ex) {
                SuningLog.e(TAG, ex);
            } catch (Exception ex) {
                SuningLog.e(TAG, ex);
            }
            // result is still STATUS_UNKNOWN here whenever one of the catches above ran, so
            // callers get 3 instead of an exception.
            SuningLog.e(TAG, "status = " + result);
            return result;
        }
    }

    /**
     * Check app nofity status int.
     *
     * @param ctx         the ctx
     * @param packageName the package name
     * @return the int
     */
    public static int checkAppNofityStatus(Context ctx, String packageName) {
        // Runs the same AppOps check for the caller's packageName, but with this app's uid. This
        // overload has no NotificationManager importance shortcut, so on API 26 and above the
        // answer depends on AppOps alone.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ctx, packageName}, null, changeQuickRedirect, true, 43933, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        if (Build.VERSION.SDK_INT < 21) {
            SuningLog.e(TAG, "status = " + STATUS_UNKNOWN);
            return STATUS_UNKNOWN;
        } else {
            int lowSDK = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 1 : 0;

            final ApplicationInfo appInfo = ctx.getApplicationInfo();
            final int uid = appInfo.uid;
            Class<?> appOpsClass = null;
            int result = STATUS_UNKNOWN;
            try {
                AppOpsManager appOps = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                boolean opened = ((Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, packageName) == AppOpsManager.MODE_ALLOWED);
                if (opened) {
                    if (lowSDK == 1)
                        result = STATUS_LOW_SDK_OPENED;
                    else
                        result = STATUS_OPENED;
                } else {
                    if (lowSDK == 1)
                        result = STATUS_LOW_SDK_CLOSED;
                    else
                        result = STATUS_CLOESED;
                }
            } catch (ClassNotFoundException ex) {
                SuningLog.e(TAG, ex);
            } catch (NoSuchMethodException ex) {
                SuningLog.e(TAG, ex);
            } catch (NoSuchFieldException ex) {
                SuningLog.e(TAG, ex);
            } catch (InvocationTargetException ex) {
                SuningLog.e(TAG, ex);
            } catch (IllegalAccessException ex) {
                SuningLog.e(TAG, ex);
            } catch (Exception ex) {
                SuningLog.e(TAG, ex);
            }
            SuningLog.e(TAG, "status = " + result);
            return result;
        }

    }

    /**
     * Returns the installed versionCode of the context's own package. The result is -1 when the
     * package name is null or empty, or when the package manager cannot find it.
     */
    private int getVersionCode(Context mContext) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{mContext}, this, changeQuickRedirect, false, 43934, new Class[]{Context.class}, Integer.TYPE);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        int versionCode = -1;
        String packageName = mContext.getPackageName();

        if (packageName != null && !"".equals(packageName)) {
            PackageInfo packageInfo = null;

            try {
                packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                SuningLog.e(this, e);
            }

            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        }

        return versionCode;
    }

    /**
     * Display dialog.
     */
    public void displayDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calls Dialog.show directly, bypassing this class's show override, so any exception from
        // showing reaches the caller instead of being logged.
        super.show();
    }

    private boolean deviceIsLeTV() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43936, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        boolean val = false;
        // Gives true only when all three Build prefixes match; a mismatch on any one of brand,
        // model or device gives false.
        if (Build.BRAND.startsWith("Letv") && Build.MODEL.startsWith("X900") && Build.DEVICE.startsWith("max1")) {
            val = true;
        }
        return val;
    }


    private void dealDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Replaces any dismiss listener set earlier with one whose onDismiss does nothing.
        setOnDismissListener(new OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

}
