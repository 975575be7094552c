/*
 * Stand-in for the IJM security SDK (outside code, not served by any registry). Its virus engine
 * and update server are not here: the local library is empty, so a scan finds no danger, and an
 * update fails. The root check looks for su binaries and a test-keys build.
 */
package com.ijm.security.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ijm.security.api.ScanningListener;
import com.ijm.security.bean.BaseInfoAPP;

import java.util.ArrayList;
import java.util.List;

public class IJMApkScanEngine {
    private final Context context;

    public IJMApkScanEngine(Context context) {
        this.context = context;
    }

    /** Goes through every installed app; with an empty virus library none is dangerous. */
    public void startAllApkScanning(ScanningListener listener) {
        PackageManager pm = context.getPackageManager();
        scan(listener, pm.getInstalledApplications(0));
    }

    public void startApkScanning(ScanningListener listener, String packageName) {
        List<ApplicationInfo> apps = new ArrayList<>();
        try {
            apps.add(context.getPackageManager().getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            apps.clear();
        }
        scan(listener, apps);
    }

    private void scan(ScanningListener listener, List<ApplicationInfo> apps) {
        PackageManager pm = context.getPackageManager();
        List<BaseInfoAPP> infos = new ArrayList<>();
        for (ApplicationInfo app : apps) {
            BaseInfoAPP info = new BaseInfoAPP(app.packageName, String.valueOf(pm.getApplicationLabel(app)));
            infos.add(info);
            listener.scanningProcess(infos.size(), apps.size(), info);
        }
        listener.scanningSuccess(infos);
    }
}
