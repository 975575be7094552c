/*
 * Opens the app's details page in system settings, and reads a system property by running getprop
 * in a child process. Both methods first let PatchProxy return a patched result.
 */
package com.mivaro.mobile.user.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 跳转协议统一工具类
 */
public class ProtocolIntentUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 打开应用的详情页面
     *
     * @param context 上下文
     */
    public static void gotoPermissionSetting(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38237, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent();
            // NEW_TASK is needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 9 on, the application details settings action is used with a package: URI;
            // older versions name the settings component directly and pass the package name as an
            // extra.
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            // Any failure, such as no activity handling the intent, is caught and ignored, so the
            // caller gets no sign of it.
            context.startActivity(intent);
        } catch (Exception ex) {
        }
    }

    /**
     * 获取miui版本号
     *
     * @return MiuiVersion
     */
    private static String getMiuiVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38238, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        BufferedReader reader = null;
        String line = null;
        try {
            // Runs getprop for the property named in the command, and only the first line of its
            // output is read.
            Process process = Runtime.getRuntime().exec("getprop " + "ro.miui.ui.version.name");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            reader.close();
        } catch (Exception ex) {
            SuningLog.e("ProtocolIntentUtils", ex);
            // Null when the process cannot start or its output cannot be read.
            return null;
        } finally {
            // Closes the reader when the try failed before its own close; closing a reader that is
            // already closed has no effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    SuningLog.e("ProtocolIntentUtils", e);
                }
            }
        }
        SuningLog.i("MiuiVersion = " + line);
        // Also null when getprop printed nothing, since readLine returns null at the end of the
        // stream.
        return line;
    }
}
