/*
 * Keeps vendor push tokens and a user id in one private SharedPreferences file and reads them
 * back, and probes two device facts: whether the system lets this app post notifications, and the
 * device IMEI. The save and get methods share getSharedPref and follow the same steps: reject a
 * null context, reject empty values when saving, open the file, then write with apply or read with
 * an empty-string default. Failures inside getSharedPref, the notification probe and the IMEI read
 * are logged. When GalveDorManager.exceptionCallback is set, they are also reported to it as a
 * YxException naming the method.
 */
package com.galvedor.lib.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.bean.YxException;
import com.galvedor.lib.constants.YxConstants.FileConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class YxDeviceUtils {

    private static final String TAG = "YxDeviceUtils";

    /**
     * 获取全局 SharedPreferences 实例
     *
     * @param context 全局 application 上下文
     */
    private static SharedPreferences getSharedPref(Context context) {
        // Returns null instead of throwing when opening the file fails, and every caller checks
        // for null and stops. The application context keeps the preferences from being tied to a
        // shorter-lived component, and the class lock makes concurrent first opens run one at a
        // time.
        SharedPreferences preferences = null;

        try {
            synchronized (YxDeviceUtils.class) {
                preferences = context.getApplicationContext().getSharedPreferences(
                        FileConstants.YUNXIN_PUSH_INFO, Context.MODE_PRIVATE);
            }
        } catch (Throwable throwable) {
            YxLogUtils.e(TAG, "[getSharedPref] 创建 sharePreference 实例失败：" + throwable);

            //回调异常信息
            if(GalveDorManager.exceptionCallback != null){
                // The callback gets the method name and the throwable's text, not the throwable
                // itself.
                GalveDorManager.exceptionCallback.callback(new YxException("YxDeviceUtils.getSharedPref", throwable.toString()));
            }
        }

        return preferences;
    }

    /**
     * A null context or an empty token makes this a no-op, so a stored token is never overwritten
     * with an empty one.
     */
    public static void saveHuaWeiTokenToPref(Context context, String huaWeiToken) {
        YxLogUtils.d(TAG, "[saveHuaWeiTokenToPref] 设置 sharePreference 中的 HuaWeiToken");
        if (null == context) {
            YxLogUtils.w(TAG, "[saveHuaWeiTokenToPref] context 为空");
            return;
        }

        if (TextUtils.isEmpty(huaWeiToken)) {
            YxLogUtils.w(TAG, "[saveHuaWeiTokenToPref] HuaWeiToken 为空");
            return;
        }

        SharedPreferences preferences = getSharedPref(context);

        if (null == preferences) {
            YxLogUtils.w(TAG, "[saveHuaWeiTokenToPref] preferences 为空");
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(FileConstants.DEFAULT_HUAWEI_TOKEN, huaWeiToken);
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate get sees the new token but a process crash right after may lose it.
        editor.apply();

        YxLogUtils.d(TAG, "[saveHuaWeiTokenToPref] 设置 sharePreference 中 key = " + FileConstants.DEFAULT_HUAWEI_TOKEN
                + " value = " + huaWeiToken);
    }

    /**
     * Returns an empty string for a null context, a file that could not be opened or a missing
     * key, and the return value alone does not tell these cases apart. The contains check only
     * chooses the log line, since getString would also fall back to empty.
     */
    public static String getHuaWeiTokenFromPref(Context context) {
        YxLogUtils.d(TAG, "[getHuaWeiTokenFromPref] 从 sharePreference 中读取 HuaWeiToken");
        String token = "";
        if (null == context) {
            YxLogUtils.w(TAG, "[getHuaWeiTokenFromPref] context 为空");
            return token;
        }

        SharedPreferences preferences = getSharedPref(context);

        if (null == preferences) {
            YxLogUtils.w(TAG, "[getHuaWeiTokenFromPref] preferences 为空");
            return token;
        }

        if (preferences.contains(FileConstants.DEFAULT_HUAWEI_TOKEN)) {
            token = preferences.getString(FileConstants.DEFAULT_HUAWEI_TOKEN, "");
        } else {
            YxLogUtils.d(TAG, "[getHuaWeiTokenFromPref] sharePreference 中不存 HuaWeiToken");
        }
        return token;
    }

    /**
     * Same steps as the Huawei saver under the OPPO key; a null or empty token leaves any earlier
     * value in place.
     */
    public static void saveOPPOTokenToPref(Context context, String oppoToken) {
        YxLogUtils.d(TAG, "[saveOPPOTokenToPref] 设置 sharePreference 中的 oppoToken");
        if (null == context) {
            YxLogUtils.w(TAG, "[saveOPPOTokenToPref] context 为空");
            return;
        }

        if (TextUtils.isEmpty(oppoToken)) {
            YxLogUtils.w(TAG, "[saveOPPOTokenToPref] oppoToken 为空");
            return;
        }

        SharedPreferences preferences = getSharedPref(context);

        if (null == preferences) {
            YxLogUtils.w(TAG, "[saveOPPOTokenToPref] preferences 为空");
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(FileConstants.DEFAULT_OPPO_TOKEN, oppoToken);
        editor.apply();

        YxLogUtils.d(TAG, "[saveOPPOTokenToPref] 设置 sharePreference 中 key = " +
                FileConstants.DEFAULT_OPPO_TOKEN + " value = " + oppoToken);
    }

    /**
     * Gives back the stored OPPO token, or an empty string in the same three cases as the Huawei
     * getter.
     */
    public static String getOPPOTokenFromPref(Context context) {
        YxLogUtils.d(TAG, "[getOPPOTokenFromPref] 从 sharePreference 中读取 OPPOToken");
        String token = "";
        if (null == context) {
            YxLogUtils.w(TAG, "[getOPPOTokenFromPref] context 为空");
            return token;
        }

        SharedPreferences preferences = getSharedPref(context);

        if (null == preferences) {
            YxLogUtils.w(TAG, "[getOPPOTokenFromPref] preferences 为空");
            return token;
        }

        if (preferences.contains(FileConstants.DEFAULT_OPPO_TOKEN)) {
            token = preferences.getString(FileConstants.DEFAULT_OPPO_TOKEN, "");
        } else {
            YxLogUtils.d(TAG, "[getOPPOTokenFromPref] sharePreference 中不存 OPPOToken");
        }
        return token;
    }

    /**
     * Same pattern under the Suning key; a null or empty value writes nothing.
     */
    public static void saveSuningTokenToPref(Context context, String SuningToken) {
        YxLogUtils.d(TAG, "[saveSuningTokenToPref] 设置 sharePreference 中的 SuningToken");
        if (null == context) {
            YxLogUtils.w(TAG, "[saveSuningTokenToPref] context 为空");
            return;
        }

        if (TextUtils.isEmpty(SuningToken)) {
            YxLogUtils.w(TAG, "[saveSuningTokenToPref] SuningToken 为空");
            return;
        }

        SharedPreferences preferences = getSharedPref(context);

        if (null == preferences) {
            YxLogUtils.w(TAG, "[saveSuningTokenToPref] preferences 为空");
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(FileConstants.DEFAULT_SUNING_TOKEN, SuningToken);
        editor.apply();

        YxLogUtils.d(TAG, "[saveSuningTokenToPref] 设置 sharePreference 中 key = " +
                FileConstants.DEFAULT_SUNING_TOKEN + " value = " + SuningToken);
    }

    /**
     * Empty string for a null context, an unopened file or an absent key, as with the other
     * getters.
     */
    public static String getSuningTokenFromPref(Context context) {
        YxLogUtils.d(TAG, "[getSuningTokenFromPref] 从 sharePreference 中读取 SuningToken");
        String token = "";
        if (null == context) {
            YxLogUtils.w(TAG, "[getSuningTokenFromPref] context 为空");
            return token;
        }

        SharedPreferences preferences = getSharedPref(context);

        if (null == preferences) {
            YxLogUtils.w(TAG, "[getSuningTokenFromPref] preferences 为空");
            return token;
        }

        if (preferences.contains(FileConstants.DEFAULT_SUNING_TOKEN)) {
            token = preferences.getString(FileConstants.DEFAULT_SUNING_TOKEN, "");
        } else {
            YxLogUtils.d(TAG, "[getSuningTokenFromPref] sharePreference 中不存在 SuningToken");
        }
        return token;
    }

    /**
     * Stores the user id under its own key in the same file; a null context or an empty id writes
     * nothing.
     */
    public static void saveUserIdToPref(Context context, String userId) {
        YxLogUtils.d(TAG, "[saveUserIdToPref] 设置 sharePreference 中的 userId");
        if (null == context) {
            YxLogUtils.w(TAG, "[saveUserIdToPref] context 为空");
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            YxLogUtils.w(TAG, "[saveUserIdToPref] userId 为空");
            return;
        }

        SharedPreferences preferences = getSharedPref(context);

        if (null == preferences) {
            YxLogUtils.w(TAG, "[saveUserIdToPref] preferences 为空");
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(FileConstants.DEFAULT_USER_ID, userId);
        editor.apply();

        YxLogUtils.d(TAG, "[saveUserIdToPref] 设置 sharePreference 中 key = " +
                FileConstants.DEFAULT_USER_ID + " value = " + userId);
    }

    public static String getUserIdFromPref(Context context) {
        YxLogUtils.d(TAG, "[getUserIdFromPref] 从 sharePreference 中读取 userId");
        String token = "";
        if (null == context) {
            YxLogUtils.w(TAG, "[getUserIdFromPref] context 为空");
            return token;
        }

        SharedPreferences preferences = getSharedPref(context);

        if (null == preferences) {
            YxLogUtils.w(TAG, "[getUserIdFromPref] preferences 为空");
            return token;
        }

        // An id is only ever saved non-empty, so an empty result means none was stored or the file
        // could not be opened.
        if (preferences.contains(FileConstants.DEFAULT_USER_ID)) {
            token = preferences.getString(FileConstants.DEFAULT_USER_ID, "");
        } else {
            YxLogUtils.d(TAG, "[getUserIdFromPref] sharePreference 中不存在 userId");
        }
        return token;
    }

    /**
     * 通过反射获取官方标记的系统推送是否开启 <br/>
     *
     * @return true: 开启      false: 关闭
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean getSystemNotificationSwitch(Context context) {
        // Starts from true, so any failure on the way reports notifications as enabled: a null
        // context, a missing method or field, or a null result from the reflective call whose
        // unboxing throws.
        YxLogUtils.d(TAG, "[getSystemNotificationSwitch] 系统版本号 = "
                + Build.VERSION.SDK_INT);

        boolean isSwitchOpen = true;

        try {
            Class appOpsManagerClass;
            int uid = context.getApplicationInfo().uid;
            String packageName = context.getApplicationContext().getPackageName();

            //Android 8.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the method gets getService on NotificationManager with
                // getDeclaredMethod and setAccessible, so it can be called even when not public.
                // It then calls areNotificationsEnabledForPackage on the returned service object,
                // with this app's package name and uid.
                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                Method getServiceMethod = notificationManager.getClass()
                        .getDeclaredMethod("getService");
                getServiceMethod.setAccessible(true);
                Object iNotificationManager = getServiceMethod.invoke(notificationManager);
                Method areNotificationsEnabledMethod = iNotificationManager.getClass()
                        .getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
                areNotificationsEnabledMethod.setAccessible(true);
                isSwitchOpen = (Boolean)areNotificationsEnabledMethod.invoke(iNotificationManager, packageName, uid);
            }else {

            // Below API 26 the method reads the app-op for posting notifications. It finds the
            // OP_POST_NOTIFICATION constant by reflection and calls checkOpNoThrow with it, the
            // uid and the package. Only MODE_ALLOWED counts as enabled, so ignored, errored or
            // default modes all report false.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            appOpsManagerClass = Class.forName(AppOpsManager.class.getName());

            Method checkOpNoThrowMethod = appOpsManagerClass.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Field opPostNotificationValue = appOpsManagerClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is ignored and any argument would
            // give the same value.
            int value = (Integer) opPostNotificationValue.get(Integer.TYPE);
            isSwitchOpen = ((Integer) checkOpNoThrowMethod.invoke(appOpsManager, new Object[]{Integer.valueOf(value), Integer.valueOf(uid),
                    packageName})) == AppOpsManager.MODE_ALLOWED;

            }

        } catch (Throwable throwable) {
            YxLogUtils.e(TAG, "[getSystemNotificationSwitch] 获取系统推送开关异常：" + throwable);

            //回调异常信息
            if(GalveDorManager.exceptionCallback != null){
                GalveDorManager.exceptionCallback.callback(new YxException("YxDeviceUtils.getSystemNotificationSwitch", throwable.toString()));
            }
        }
        return isSwitchOpen;
    }

    /**
     * 获得设备的唯一标识
     *
     * @return String
     */
    public static String getDeviceIMEI(Context context) {
        // Returns null for a null context. It returns an empty string when READ_PHONE_STATE is not
        // granted on API 23 and up, or when reading throws. Otherwise it returns whatever
        // getDeviceId gives, which may itself be null.
        String deviceId = "";

        try {
            YxLogUtils.d(TAG, "[getDeviceIMEI] 获取设备的 IMEI");

            if(null == context){
                YxLogUtils.w(TAG, "[getDeviceIMEI] context 为空");
                return null;
            }

            // Below API 23 permissions are granted at install time, so the runtime check applies
            // only from M on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PackageManager.PERMISSION_GRANTED != context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
                    return deviceId;
                }
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId is called twice, once for the log and once for the result, so the logged
            // and returned values come from separate calls.
            YxLogUtils.d(TAG, "[getDeviceIMEI] 设备的 IMEI = " + telephonyManager.getDeviceId());
            return telephonyManager.getDeviceId();

        } catch (Throwable throwable) {
            // Exceptions such as a SecurityException from getDeviceId end here and leave the
            // empty-string default as the result.
            YxLogUtils.e(TAG, "[getDeviceIMEI] 获取设备的 IMEI 异常：" + throwable);

            //回调异常信息
            if(GalveDorManager.exceptionCallback != null){
                GalveDorManager.exceptionCallback.callback(new YxException("YxDeviceUtils.getDeviceIMEI", throwable.toString()));
            }
        }

        return deviceId;
    }

}
