/*
 * Static entry points into a third-party security SDK: a full or single-package APK scan, a root
 * check and a virus-library update. Each method uses the application instance when the Context is
 * null and builds a fresh SDK object on every call. Scan and update results are delivered through
 * ScanResultListener or UpdateResultListener via this package's adapter classes, not through the
 * SDK's own interfaces. The root check passes the caller's listener straight to the SDK.
 */
package com.mivaro.mobile.epa.kits.safe;

import android.content.Context;

import com.ijm.rootsdk.api.CheckRootTask;
import com.ijm.rootsdk.api.OnCheckRootFinishedListener;
import com.ijm.security.impl.IJMApkScanEngine;
import com.ijm.security.impl.IJMVirusLibraryUpdate;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * @ClassName IJMApkScanEngineUtil
 * @Description 安全相关 apk应用扫描引擎
 */
public class IJMApkScanEngineUtil {

    /**
     * 全盘扫描
     */
    public static void startAllApkScanning(Context context, ScanningListenerImpl.ScanResultListener listener) {
        if (context == null) {
            // EpaKitsApplication.getInstance() supplies the context when none is passed; every
            // method here uses the same fallback.
            context = EpaKitsApplication.getInstance();
        }
        IJMApkScanEngine engine = new IJMApkScanEngine(context);
        engine.startAllApkScanning(new ScanningListenerImpl(listener));
    }

    /**
     * 扫描指定的apk
     *
     * @param package_name 某个app应用"包名"
     */
    public static void startApkScanning(Context context, String package_name, ScanningListenerImpl.ScanResultListener listener) {
        if (context == null) {
            context = EpaKitsApplication.getInstance();
        }
        IJMApkScanEngine engine = new IJMApkScanEngine(context);
        engine.startApkScanning(new ScanningListenerImpl(listener), package_name);
    }

    /**
     * 此方法提供给安全模块检查checkRoot函数（异步执行）
     * com.ijm.rootsdk.api.CheckRootTask
     */
    public static void checkRoot(Context context, OnCheckRootFinishedListener listener, boolean needImport) {
        if (context == null) {
            context = EpaKitsApplication.getInstance();
        }

        CheckRootTask mCheckTak = new CheckRootTask(context, listener, needImport);
        // Runs the task with a single true argument; the outcome reaches the caller only through
        // listener.
        mCheckTak.execute(new Boolean[]{true});
    }

    /**
     * 更新病毒库
     *
     * @return 更新前的本地病毒库信息
     */
    public static String updateLocalVirusLibrary(Context context, UpdateVirusLibraryListenerImpl.UpdateResultListener updateResultListener) {
        if (context == null) {
            context = EpaKitsApplication.getInstance();
        }

        IJMVirusLibraryUpdate ijmVirusLibraryUpdate = new IJMVirusLibraryUpdate(context);

        // Read before the update starts, so the returned string describes the library as it was;
        // the outcome of the update arrives later through updateResultListener.
        String version = ijmVirusLibraryUpdate.getLocalVirusLibrary();
        ijmVirusLibraryUpdate.updateLocalVirusLibrary(new UpdateVirusLibraryListenerImpl(updateResultListener));

        return version;
    }
}
