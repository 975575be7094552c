/*
 * Reads version details of installed packages through PackageManager. The one-argument methods
 * pass the context's own package name to the two-argument ones. Those turn a null or empty name
 * into -1 or "-1" and otherwise read PackageInfo from getPackageInfo2. getPackageInfo2 logs a
 * package that is not installed and returns null, which the callers also map to -1 or "-1". A
 * Robust patch can replace any method, and these calls pass a null instance because the methods
 * are static.
 */
package com.mivaro.mobile.lsy.base.upgrade.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 获取已安装应用的一些信息
 */
public class ApkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取当前应用的版本号(versionCode)
     *
     * @return 成功：版本号(例如：1)  失败：-1
     */
    public static int getVersionCode(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10821, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }

        // Same as the two-argument call with this app's package name, so it returns -1 only if the
        // lookup fails.
        return getVersionCode(context, context.getPackageName());
    }

    /**
     * 获取指定包名的应用的版本号(versionCode)
     *
     * @param pkgName 包名
     * @return 成功：版本号(例如：1)  失败：-1
     */
    public static int getVersionCode(Context context, String pkgName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pkgName}, null, changeQuickRedirect, true, 10822, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }

        // Null and "" are rejected before PackageManager is asked.
        if (pkgName == null || "".equals(pkgName)) {
            return -1;
        }

        PackageInfo info = getPackageInfo2(context, pkgName);
        return info != null ? info.versionCode : -1;
    }

    /**
     * 获取当前应用的版本号(versionName)
     *
     * @return 成功：版本号(例如：1.2.0)  失败：-1
     */
    public static String getVersionName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10823, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        return getVersionName(context, context.getPackageName());
    }

    /**
     * 获取指定包名的应用版本号(versionName)
     *
     * @param pkgName 包名
     * @return 成功：版本号(例如：1.2.0)  失败："-1"
     */
    public static String getVersionName(Context context, String pkgName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pkgName}, null, changeQuickRedirect, true, 10824, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        if (pkgName == null || "".equals(pkgName)) {
            return "-1";
        }

        PackageInfo info = getPackageInfo2(context, pkgName);
        // A package that declares no versionName yields null here, not "-1".
        return info != null ? info.versionName : "-1";
    }

    public static PackageInfo getPackageInfo2(Context context, String pkgName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pkgName}, null, changeQuickRedirect, true, 10825, new Class[]{Context.class, String.class}, PackageInfo.class);
        if (proxy.isSupported) {
            return (PackageInfo) proxy.result;
        }

        try {
            PackageManager pkgMgr = context.getPackageManager();
            // Flags 0 ask for the basic PackageInfo only, which holds the version fields.
            return pkgMgr.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught; it is logged under the tag "APKUtils" and null
            // is returned.
            SuningLog.e("APKUtils", e);
        }
        return null;
    }
}
