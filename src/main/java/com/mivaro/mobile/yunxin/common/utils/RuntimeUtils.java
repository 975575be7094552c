/*
 * Android runtime helpers for the chat module. They check whether a named service appears among
 * the running services, check a permission and start the system request dialog when it is missing,
 * open the dialer for a number, and return a cached app version. The REQUEST_ constants are
 * request codes passed to the permission request, letting the activity's permission result be
 * matched to the feature that asked.
 */
package com.mivaro.mobile.yunxin.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;

import java.util.List;

/**
 * 运行时工具类
 *
 */
public class RuntimeUtils {
    private static final String TAG = "RuntimeUtils";

    /**
     * Each feature that asks for a permission has its own request code, so the activity's result
     * callback can tell the requests apart.
     */
    public static final int REQUEST_RECORD_AUDIO = 0;
    public static final int REQUEST_READ_EXTERNAL_STORAGE = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_VIDEO_CAMERA = 3;
    public static final int REQUEST_VIDEO_RECORD_AUDIO = 4;
    public static final int REQUEST_PHONE = 5;
    public static final int REQUEST_CAMERA_WRITE_EXTERNAL_STORAGE = 6;

    public static String REQUEST_CALL_URL = "";

    /**
     * Cache for getAppVersion; it stays empty until the chat service exists.
     */
    private static String appVersion = "";

    /**
     * 判断一个服务是否启动,但不一定在运行
     *
     * @param className 服务的完整类名,格式为:com.aa.bb.ClassName,其中com.aa.bb是包名
     * @return true 在运行 false 不在运行
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        // An empty or null class name returns true, and so does any exception, for example one
        // caused by a null context.
        if (!TextUtils.isEmpty(className)) {
            try {
                boolean isRunning = false;
                ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                // Only the first 200 running services are checked, so a service beyond that count
                // is reported as not running.
                List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(200);
                if (serviceList == null || serviceList.size() <= 0) {
                    return false;
                }
                for (int i = 0; i < serviceList.size(); i++) {
                    // The comparison is an exact match on the fully qualified class name, so a
                    // simple class name never matches.
                    if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                        isRunning = true;
                        break;
                    }
                }
                return isRunning;
            } catch (Exception e) {
                return true;
            }
        }
        return true;
    }

    /**
     * 判断是不是需要获取运行时权限
     *
     * @param permission
     * @param requestCode 指定activity的权限申请标识
     */
    public static boolean requestIfNeedPermission(final Activity mContext, String permission, final int requestCode) {
        SuningLog.i(TAG,"requestIfNeedPermission permission = " + permission + ",requestCode = " + requestCode);
        boolean permissionEnabled = true;
        // A null permission is treated as already granted, and no request is made.
        if (null == permission) {
            return true;
        }
        try {
            // Below API 23 permissions are granted at install time, so the method returns true
            // without checking.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    //需要显示请求权限
                    SuningLog.i(TAG,"requestIfNeedPermission permission = " + permission + " not granted!");
                    SuningLog.i(TAG,"requestIfNeedPermission permission = " + permission + " need show request permission");
                    // The request is asynchronous. A false return means the dialog was started,
                    // and the caller must wait for the activity's permission result with this
                    // requestCode before using the feature.
                    ActivityCompat.requestPermissions(mContext, new String[]{permission}, requestCode);
                    permissionEnabled = false;
                }
            }
        } catch (Exception e) {
            // If the check itself throws, the method still returns true, because permissionEnabled
            // is cleared only after requestPermissions returns.
            SuningLog.e(TAG,"requestIfNeedPermission occurred exception");
        }
        return permissionEnabled;
    }

    private static String getToastTipByPermissions(String permission, int requestCode) {
        if (!TextUtils.isEmpty(permission)) {
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                return "当您使用图片时需要系统授权存储访问权限";
            } else if (Manifest.permission.CAMERA.equals(permission)) {
                if (requestCode == REQUEST_CAMERA) {
                    return "当您使用拍照时需要系统授权相机访问权限";
                } else {
                    return "当您使用小视频时需要系统授权相机访问权限";
                }
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                if (requestCode == RuntimeUtils.REQUEST_RECORD_AUDIO) {
                    return "当您使用语音时需要系统授权麦克风访问权限";
                } else {
                    return "当您使用小视频时需要系统授权麦克风访问权限";
                }
            } else if (Manifest.permission.CALL_PHONE.equals(permission)) {
                return "当您使用拨打电话时需要系统授权拨打电话访问权限";
            } else {
                return "没有权限,请手动开启";
            }
        } else {
            return "没有权限,无法使用";
        }
    }

    /**
     * 拨打电话
     *
     * @param context
     * @param phone
     */
    public static void call(Context context, String phone) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
            // A missing dialer app or a null context is caught and logged.
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } catch (Exception e) {
            SuningLog.e(TAG,"call occurred exception");
        }
    }

    public static String getAppVersion() {
        // Filled lazily. While the chat service singleton is absent, the empty string is returned
        // and the lookup is tried again on the next call; once the value is non-empty it is never
        // read again.
        if (TextUtils.isEmpty(appVersion)) {
            if (null != YXBaseChatService.getInstance()) {
                appVersion = YunxinPreferenceUtil.getVersion(YXBaseChatService.getInstance().getThat());
            }
        }
        return appVersion;
    }
}
