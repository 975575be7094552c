/*
 * Gathers device, network, display and root-status facts for the payment kernel, reading most of
 * them from the PayKernelApplication instance's system services and from the Build constants. Most
 * methods first call PatchProxy.proxy with changeQuickRedirect, and when the result reports
 * isSupported they return that result instead of running their own body. The device identifier
 * lookup runs from getDeviceId2 to the telephony id, then to getAndroidId, then to getDeviceMd5Id,
 * which hashes telephony, settings and Build values together with getPseudoUniqueId. Static fields
 * keep the TelephonyManager and the resolved device id across calls, and getScreenWidth also
 * records both screen sides. The root check chains three file and build-tag probes.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceInfoUtil2 {
    /**
     * Passed to PatchProxy.proxy at the top of most methods; whether a method runs its own body
     * depends on the isSupported flag of that call's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written only by getScreenWidth, which stores the shorter display side here and the longer
     * side in screenHeight; no other method in this class reads either field.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Holds the telephony id, or its getAndroidId fallback, as resolved by getDeviceId2. An empty
     * value is never served from the cache, so a failed lookup that stored "" is tried again on
     * the next call.
     */
    private static String deviceId;
    /**
     * Filled lazily by getTelephonyManager on first use and reused by every later call.
     */
    private static TelephonyManager telephonyManager;

    private static TelephonyManager getTelephonyManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26090, new Class[0], TelephonyManager.class);
        if (proxy.isSupported) {
            return (TelephonyManager) proxy.result;
        }
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) PayKernelApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        }
        return telephonyManager;
    }

    public static String getDeviceId2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26091, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Either the "businessPermissionCancelSwitch" preference or the kernel's forbid flag sends
        // the call straight to getAndroidId. This skips both the cache and the telephony read, and
        // this branch never writes deviceId.
        boolean businessPermissionFlag = PreferencesUtils.getBoolean(PayKernelApplication.getInstance(),
                "businessPermissionCancelSwitch", false);
        if (businessPermissionFlag || PayKernelApplication.isForbidFlag()) {
            LogUtil2.error("DeviceInfoUtil", "getDeviceId:" + PayKernelApplication.isForbidFlag() + "::"
                    + PreferencesUtils.getBoolean(PayKernelApplication.getInstance(), "businessPermissionCancelSwitch", false));
            return getAndroidId();
        } else if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            try {
                // The telephony id is replaced by getAndroidId when isValidId rejects it, for
                // example when it is null, the text "null", or one digit repeated, such as "0000".
                deviceId = getTelephonyManager().getDeviceId();
                if (!isValidId(deviceId)) {
                    deviceId = getAndroidId();
                }
            } catch (Exception ex) {
                // Any exception, whether from the telephony call or from getAndroidId, leaves ""
                // here. Because the cache check uses TextUtils.isEmpty, the next call retries the
                // lookup.
                deviceId = "";
            }
            return deviceId;
        }
    }

    private static boolean isValidId(String id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 26092, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean ret = true;
        // Null, empty and the literal text "null" are rejected before the pattern check.
        if (id == null || "".equals(id) || "null".equals(id)) {
            ret = false;
        }
        if (!TextUtils.isEmpty(id)) {
            // The backreference matches one digit repeated so that the whole id is 2 to 21
            // characters long. "7777" is rejected, "7778" stays valid, and any value
            // Integer.parseInt refuses, including digit strings beyond int range, skips this
            // rejection.
            String pat = "([\\d])\\1{1,20}";
            Pattern p = Pattern.compile(pat);
            if (isNumeric(id) && p.matcher(id).matches()) {
                ret = false;
            }
        }
        return ret;
    }


    /**
     * Returns true only when Integer.parseInt accepts the whole text: an optional sign followed by
     * decimal digits within int range. So "-12" is true, while "12a" and "3000000000" are false;
     * null also reaches the NumberFormatException branch and yields false.
     */
    public static boolean isNumeric(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 26093, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 返回 android_id；为空时改用设备 MD5 标识。
     */
    public static String getAndroidId() {
        // Besides null and empty, the literal text "null" also counts as missing and triggers the
        // getDeviceMd5Id fallback.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26095, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String androidId = Settings.Secure.getString(PayKernelApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || "".equals(androidId) || "null".equals(androidId)) {
            androidId = getDeviceMd5Id(PayKernelApplication.getInstance());
        }
        return androidId;
    }

    public static String getSerial() {
        String serial = "";
        // Build.SERIAL is read only on API level 9 and above; older levels return "".
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            serial = Build.SERIAL;
        }
        return serial;
    }

    public static String getMacAddress() {
        return "";
    }

    public static String getImsi() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26098, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns whatever getSubscriberId yields, which may itself be null. The "" default
        // survives only when that call throws.
        String imsi = "";
        try {
            imsi = getTelephonyManager().getSubscriberId();
        } catch (Exception ex) {

        }
        return imsi;
    }

    /** The SIM's phone number; null when it can't be read (no SIM, no permission). */
    public static String getPhoneNumber() {
        try {
            return getTelephonyManager().getLine1Number();
        } catch (Exception ex) {
            return null;
        }
    }

    /** The address of the Wi-Fi router (the DHCP gateway); "" off Wi-Fi. */
    public static String getRouterIp() {
        try {
            WifiManager wifi = (WifiManager) PayKernelApplication.getInstance()
                    .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A missing WifiManager or missing DHCP info is treated like a zero gateway, which
            // yields "".
            int gateway = wifi == null || wifi.getDhcpInfo() == null ? 0 : wifi.getDhcpInfo().gateway;
            if (gateway == 0) {
                return "";
            }
            return (gateway & 0xFF) + "." + ((gateway >> 8) & 0xFF) + "." + ((gateway >> 16) & 0xFF) + "." + ((gateway >> 24) & 0xFF);
        } catch (Exception ex) {
            return "";
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getWifiMac() {

        return "";
    }

    public static int getScreenWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26100, new Class[0], int.class);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        DisplayMetrics dm;
        dm = PayKernelApplication.getInstance().getResources().getDisplayMetrics();
        // Display metrics follow the current orientation. The swap below makes the result
        // independent of it, so a landscape reading of 2340 x 1080 still returns 1080 and leaves
        // screenHeight at 2340.
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        // width is the shorter side, height the longer one
        int longSide = screenHeight > screenWidth ? screenHeight : screenWidth;
        screenWidth = screenWidth > screenHeight ? screenHeight : screenWidth;
        screenHeight = longSide;

        LogUtil2.debug("device Info", "width=" + screenWidth + "hight=" + screenHeight);

        return screenWidth;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(dpValue)}, null, changeQuickRedirect, true, 26103, new Class[]{float.class}, int.class);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        float scale = PayKernelApplication.getInstance().getResources().getDisplayMetrics().density;
        LogUtil2.debug("device Info", "density=" + scale);
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5, where a plain cast would give 4.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getIpAddress() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26106, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces and their
            // addresses are enumerated, so with several active interfaces the choice depends on
            // that order. IPv6 addresses are skipped, and null means none was found or the listing
            // failed.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtil2.error("WifiPreference IpAddress---error-" + ex.toString());
        }
        return null;
    }

    public static String getProxyHost(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26109, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (context == null) {
            return null;
        }
        String proxyAddress = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A proxy host is chosen only when the active network's type name is "mobile" and its
            // extra info names one of the four APNs, compared case-insensitively. Wi-Fi, any other
            // APN, or a missing ConnectivityManager all leave the result null.
            if (networkInfo != null && "mobile".equalsIgnoreCase(networkInfo.getTypeName())) {
                String apn = networkInfo.getExtraInfo();
                if (apn != null) {
                    LogUtil2.debug("apn", apn);
                    if ("cmwap".equalsIgnoreCase(apn)) {
                        proxyAddress = "10.0.0.172";
                    } else if ("3gwap".equalsIgnoreCase(apn)) {
                        proxyAddress = "10.0.0.172";
                    } else if ("uniwap".equalsIgnoreCase(apn)) {
                        proxyAddress = "10.0.0.172";
                    } else if ("ctwap".equalsIgnoreCase(apn)) {
                        proxyAddress = "10.0.0.200";
                    }
                }
            }
        }
        return proxyAddress;
    }

    public static String getAppVersionName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26113, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An exception from the package lookup is logged and leaves the result as "". A null
        // versionName from the package info is passed through as null.
        String versionName = "";
        try {
            // ---get the package info---
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            LogUtil2.debug(e);
        }
        return versionName;
    }

    /**
     * Each of the 13 Build fields contributes its length modulo 10, so the sum ranges from 0 to
     * 117. The parentheses make it an integer addition appended after "35", giving strings from
     * "350" to "35117" that depend only on build properties.
     */
    public static String getPseudoUniqueId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26116, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // "35" followed by the sum of the build field length digits
        return "35" + (Build.BOARD.length() % 10
                + Build.BRAND.length() % 10
                + Build.CPU_ABI.length() % 10
                + Build.DEVICE.length() % 10
                + Build.DISPLAY.length() % 10
                + Build.HOST.length() % 10
                + Build.ID.length() % 10
                + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10
                + Build.TYPE.length() % 10
                + Build.USER.length() % 10);
    }

    public static String getDeviceMd5Id(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26117, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice = "" + tm.getDeviceId();
        String tmSerial = "" + tm.getSimSerialNumber();
        String androidId = "" + android.provider.Settings.Secure.getString(PayKernelApplication.getInstance().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // Each part is prefixed with "", so a null telephony value or a null ANDROID_ID
        // contributes the text "null". Build.SERIAL joins only above API level 8, and
        // getPseudoUniqueId ends the hashed input.
        String deviceId = tmDevice + tmSerial + androidId + (android.os.Build.VERSION.SDK_INT > 8 ? Build.SERIAL : "") + getPseudoUniqueId();
        MessageDigest mdTemp;
        try {
            mdTemp = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            mdTemp = null;
            ex.printStackTrace();
        }
        mdTemp.update(deviceId.getBytes(), 0, deviceId.length());
        // get md5 bytes
        byte[] md5Bytes = mdTemp.digest();
        // creating a hex string
        String identifier = new String();
        // Each digest byte is masked to 0..255 and written as two hex digits, with values up to
        // 0xF padded by a leading zero; 0x0A, for example, becomes "0a". The 16 MD5 bytes
        // therefore give 32 characters, which are upper-cased on return.
        for (int i = 0; i < md5Bytes.length; i++) {
            int b = md5Bytes[i] & 0xFF;
            if (b <= 0xF) identifier += "0";
            identifier += Integer.toHexString(b);
        }
        return identifier.toUpperCase();

    }

    public static String getNetworkType(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26118, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // "" is returned when there is no active network, when it is not available, or when its
        // type is neither Wi-Fi nor mobile.
        String sNetWorkType = "";
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = cm.getActiveNetworkInfo();// 联网方式
        if (networkinfo != null && networkinfo.isAvailable()) {
            if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                sNetWorkType = "WIFI";
            } else if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subtypeName = networkinfo.getSubtypeName();
                // Listed subtype constants map directly to 2G, 3G or 4G; every other subtype falls
                // through to the default branch, which decides by subtype name.
                switch (networkinfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        sNetWorkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        sNetWorkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        sNetWorkType = "4G";
                        break;
                    default:
                        // 中国移动 联通 电信 三种3G制式
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            sNetWorkType = "3G";
                        } else {
                            // Any subtype that is not listed above and not named as one of those
                            // three standards is reported as 2G.
                            sNetWorkType = "2G";
                        }
                        break;
                }
            }
        }
        return sNetWorkType;
    }

    public static String getWifiSsid(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26119, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String ssid = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            // An exception while reading connection info, such as one from a null WifiManager,
            // leaves ssid as "", which normalizeSsid returns unchanged.
            ssid = wifiManager.getConnectionInfo().getSSID();
        } catch (Exception ex) {

        }
        return normalizeSsid(ssid);
    }

    public static String getOperatorName(Context context) {
        return "";
    }

    public static String getBrandAndProduct() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26120, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return Build.BRAND + " " + Build.PRODUCT;
    }

    public static String getOsVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26121, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "ANDROID " + android.os.Build.VERSION.RELEASE;
    }

    public static String getScreenResolution(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26122, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String mWidth;
        String mHeight;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Unlike getScreenWidth, this does not reorder the sides, so the same device reports
        // "1080/2340" in portrait and "2340/1080" in landscape.
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        mWidth = displayMetrics.widthPixels + "";
        mHeight = displayMetrics.heightPixels + "";
        return mWidth + "/" + mHeight;
    }

    public static boolean isRooted() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26123, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The three probes run in order and stop at the first positive result. The PATH scan and
        // the build-tag check run only when no su binary was found in the fixed directories.
        return hasSuBinaryInPaths() || hasSuInPathEnv() || hasTestKeysOrSuperuserApk();
    }

    private static boolean hasSuBinaryInPaths() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26124, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // A directory counts only when it holds a file named su that both exists and is
        // executable. Any exception while probing reports false instead of propagating.
        String[] pathsArray = new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (String path : pathsArray) {
                File suBinary = new File(path + "su");
                if (suBinary != null && suBinary.exists() && suBinary.canExecute()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
            return false;
        }
        return false;
    }

    private static boolean hasSuInPathEnv() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26125, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        List<String> pathList = getSystemPathList();
        if (null == pathList || pathList.isEmpty()) {
            return false;
        } else {
            try {
                // Entries from the PATH environment variable are scanned from last to first,
                // returning true at the first executable su. An exception is logged, and the
                // method then reports false.
                for (int i = pathList.size() - 1; i >= 0; i--) {
                    File file = new File(pathList.get(i), "su");
                    if (null != file && (file.exists()) && (file.canExecute())) {
                        return true;
                    }
                }
            } catch (Exception e) {
                LogUtil2.error(e);
            }
        }
        return false;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    private static List<String> getSystemPathList() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26126, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // PATH is split on ':' into a fixed-size list backed by the split array.
        return Arrays.asList(System.getenv("PATH").split(":"));
    }

    private static boolean hasTestKeysOrSuperuserApk() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26127, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        String buildTAGS = Build.TAGS;
        File file = new File("/system/app/Superuser.apk");
        // Either condition alone is enough: build tags containing "test-keys", or an existing
        // Superuser.apk under /system/app.
        if ((!TextUtils.isEmpty(buildTAGS) && buildTAGS.contains("test-keys")) || file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    private static String normalizeSsid(String ssid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ssid}, null, changeQuickRedirect, true, 26128, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        // The outer double quotes are removed only on API level 17 and above, and only when both
        // ends are quotes, so a quoted Home becomes Home. A name without surrounding quotes is
        // returned as is.
        if (Build.VERSION.SDK_INT >= 17 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
