/*
 * Inspects the system's running tasks. startAndExit resolves an Intent to its target component and
 * reports whether that component is the root activity of one of up to 10 running tasks.
 * isTopActivy reports whether the top activity of the first running task matches a given component
 * string. inStack always answers false.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.List;

/**
 * 栈相关信息
 */
public class PackageInfoUtil {
    private static final String TAG = "PackageInfoUtil";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断intent对应的Activity是否为正在运行任务的根Activity
     */
    public static boolean startAndExit(Context mContext, Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext, intent}, null, changeQuickRedirect, true, 19754, new Class[]{Context.class, Intent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean isExist = false;
        // Returns null when no installed activity handles the intent, and the method then answers
        // false without querying tasks.
        ComponentName cn = intent.resolveActivity(mContext.getPackageManager());
        if (cn != null) {
            ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first 10 tasks returned are checked. The loop stops at the first task whose
            // root activity equals the resolved component.
            for (ActivityManager.RunningTaskInfo taskInfo : manager.getRunningTasks(10)) {
                SuningLog.d(TAG, "---startAndExit---taskInfo:" + taskInfo.baseActivity);
                if (taskInfo.baseActivity.equals(cn)) {
                    isExist = true;
                    break;
                }
            }
        }
        SuningLog.d(TAG, "---startAndExit---" + isExist);
        return isExist;
    }

    public boolean inStack() {
        return false;
    }

    /**
     * 判断栈顶Activity是否为指定组件
     */
    public boolean isTopActivy(String cmpname, Context mContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cmpname, mContext}, this, changeQuickRedirect, false, 19755, new Class[]{String.class, Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String cmpNameTemp = null;
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first running task is requested, so only its top activity is compared.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            // The comparison uses ComponentName.toString(), which has the form
            // "ComponentInfo{package/class}". cmpname must be given in that exact form to match.
            cmpNameTemp = runningTaskInfos.get(0).topActivity.toString();
            SuningLog.d("cmpname", "cmpname:" + cmpname);
        }
        if (null == cmpNameTemp) {
            return false;
        }
        return cmpNameTemp.equals(cmpname);
    }
}
