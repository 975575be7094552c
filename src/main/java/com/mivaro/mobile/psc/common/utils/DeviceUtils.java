/*
 * Wraps common device actions: placing a call, checking and opening location settings, reading
 * screen size, and reading the telephony device id. Screen size is read from the activity's
 * default display metrics. Each method first offers its arguments to PatchProxy with the shared
 * changeQuickRedirect field and returns the proxy's result when isSupported is set.
 */
package com.mivaro.mobile.psc.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.psc.SuningApplication;

/**
 * Description: 设备相关工具类
 */
public class DeviceUtils {

    /**
     * 功能描述: 拨打电话
     */
    public static void startCall(Context context, String telTo) {
        if (PatchProxy.proxy(new Object[]{context, telTo}, null, changeQuickRedirect, true, 32688, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The call action places the call directly instead of opening the dialer, so the app needs
        // the call-phone permission. telTo is parsed exactly as given, so it must already be a
        // full URI such as tel: followed by the number.
        Intent intent = new Intent("android.intent.action.CALL");
        Uri data = Uri.parse(telTo);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 判断GPS是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isGpsEnable(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32689, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. Network-based location being enabled does not make
        // this true.
        boolean gps = lm
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        return gps;
    }

    public static void toOpenGps(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32690, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
         //定位设置可能无法打开，所以增加try catch
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The new-task flag lets the settings screen start from any Context, not only an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // The location settings activity may not be found.
            // In that case show the general settings.

            // General settings activity
            intent.setAction(Settings.ACTION_SETTINGS);
            // The same intent and flag are retried with the general settings action. A second
            // failure is swallowed, so this method does not throw from startActivity.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 功能描述: 取屏幕高宽
     */
    public static int getScreenHeight(Activity context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32691, new Class[]{Activity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Metrics come from the activity's default display and are in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Activity context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32692, new Class[]{Activity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 功能描述: 获取设备ID
     */
    public static String getDeviceId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32693, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String deviceId = "";
        // Uses the application instance, so callers need no Context.
        TelephonyManager tm = (TelephonyManager) SuningApplication.getInstance( ).getSystemService( Context.TELEPHONY_SERVICE);
        try {
            // Any exception, such as a missing phone-state permission or a null manager, leaves
            // the empty-string default.
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
        }
        return deviceId;
    }

    /**
     * Redirect target passed to PatchProxy by every method here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
