/*
 * Reads the running task list through ActivityManager to tell whether an activity is in a recent
 * task or on top of the newest one. Each method first passes changeQuickRedirect to
 * PatchProxy.isSupport. When that returns true, the value from PatchProxy.accessDispatch is
 * returned and the local body is skipped.
 */
package com.mivaro.mobile.psc.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.Iterator;
import java.util.List;

public class PackageInfoUtil {
    private static final String TAG = "PackageInfoUtil";

    public PackageInfoUtil() {
    }

    public static boolean startAndExit(Context context, Intent intent) {
        if(PatchProxy.isSupport(new Object[]{context, intent}, (Object)null, changeQuickRedirect, true, 32941, new Class[]{Context.class, Intent.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{context, intent}, (Object)null, changeQuickRedirect, true, 32941, new Class[]{Context.class, Intent.class}, Boolean.TYPE)).booleanValue();
        } else {
            // An intent that resolves to no activity leaves flag false, so the method returns
            // false without reading any tasks.
            ComponentName cn = intent.resolveActivity(context.getPackageManager());
            boolean flag = false;
            if(cn != null) {
                ActivityManager am = (ActivityManager)context.getSystemService("activity");
                // Only the 10 most recent tasks are checked. The result is true when one of them
                // has the resolved component as its base activity; nothing is started or finished
                // here.
                List list = am.getRunningTasks(10);
                Iterator iterator = list.iterator();

                while(iterator.hasNext()) {
                    ActivityManager.RunningTaskInfo taskInfo = (ActivityManager.RunningTaskInfo)iterator.next();
                    SuningLog.d("PackageInfoUtil", "---startAndExit---taskInfo:" + taskInfo.baseActivity);
                    if(taskInfo.baseActivity.equals(cn)) {
                        flag = true;
                        break;
                    }
                }
            }

            SuningLog.d("PackageInfoUtil", "---startAndExit---" + flag);
            return flag;
        }
    }

    public boolean inStack() {
        // Always returns false.
        return false;
    }

    /**
     * cmdName matches only in ComponentName.toString() form, because that string of the newest
     * task's top activity is what it is compared with.
     */
    public boolean isTopActivy(String cmdName, Context context) {
        if(PatchProxy.isSupport(new Object[]{cmdName, context}, this, changeQuickRedirect, false, 32942, new Class[]{String.class, Context.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{cmdName, context}, this, changeQuickRedirect, false, 32942, new Class[]{String.class, Context.class}, Boolean.TYPE)).booleanValue();
        } else {
            ActivityManager manager = (ActivityManager)context.getSystemService("activity");
            // Only the single most recent task is read.
            List runningTaskInfos = manager.getRunningTasks(1);
            String cmpNameTemp = null;
            if(runningTaskInfos != null) {
                cmpNameTemp = ((ActivityManager.RunningTaskInfo)runningTaskInfos.get(0)).topActivity.toString();
                SuningLog.d("cmpname", "cmpname:" + cmdName);
            }

            // A null task list gives false.
            return cmpNameTemp == null?false:cmpNameTemp.equals(cmdName);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
