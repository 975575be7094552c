/*
 * Collects device, SIM, network and app details and returns each one as a string (or a Bitmap or
 * boolean) for the caller to report. Hardware and storage readings are static methods and need no
 * object, while telephony, package, display and connectivity lookups are instance methods that use
 * the Context held by the single shared instance. The IMEI path runs getImei, falls back to
 * getDeviceImei, and filters every candidate through isInvalidImei; getCarrierInfo builds on
 * getProvidersName and getImsi. Many lookups log failures through Logger and return an empty or
 * default value instead of throwing.
 */
package com.mivaro.sastatistics.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.mivaro.sastatistics.shell.ShellUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * App版本、渠道、操作系统、CPU,ROM、RAM、硬件型号、分辨率、市场代码、运营商、屏幕大小、唯一识别码
 * AndroidId、IMEI、IMSI
 */

public final class SysInformation {
    private final static String TAG = "SysInformation";
    /**
     * Guards the lazy creation of instance so that concurrent first calls to getInstance build
     * only one object.
     */
    private final static Object LOCK = new Object();
    /**
     * Always the application context, so the singleton never holds on to an Activity; every
     * instance method reads system services and package data through it.
     */
    private Context context;
    private static SysInformation instance;

    private SysInformation(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is turned into its application context and kept. Later calls
     * ignore their argument and return the same object, so passing a different Context after the
     * first call changes nothing.
     */
    public static SysInformation getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new SysInformation(context.getApplicationContext());
            }
        }
        return instance;
    }
    /**
     * Total bytes of the data partition are block count times block size. Sizes of 1 GiB or more
     * are rounded up to a power of two in GiB, for example 58000 MiB gives 56 GiB by integer
     * division, and the first gate at or above that is 64, so "64" is returned.
     */
    public static String getStorageSize() {
        String rom = "";
        StatFs statistics = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statistics.getBlockSize();
        long capacity = statistics.getBlockCount();
        long totalSize = capacity * blockSize;
        if (totalSize > 0) {
            // Integer division by 1048576 already drops the fraction, so the ceil keeps the whole
            // number of MiB unchanged.
            long size = (int) Math.ceil(new Float(totalSize / 1048576L).doubleValue());
            if (size < 1024) {
                if (size <= 256) {
                    rom = rom + "";
                } else {
                    rom = rom + "";
                }
            } else {
                double sizeAsGB = size / 1024L;
                int gateIndex;
                // Gates run from 2^0 to 2^10 GiB. A partition above 1024 GiB matches no gate and
                // leaves rom empty.
                for (gateIndex = 0; gateIndex < 11; gateIndex++) {
                    double gate = Math.pow(2.0, gateIndex);
                    if (sizeAsGB <= gate) {
                        rom = rom + Math.round(gate);
                        break;
                    }
                }
            }
        }

        return rom;
    }

    /**
     * 过滤不合法的IMEI
     *
     * @param imei IMEI
     * @return True->无效 False->有效
     */
    private static boolean isInvalidImei(String imei) {
        // Kept in ascending order, because Arrays.binarySearch below only gives correct answers on
        // a sorted array.
        String[] INVALID_IMEIS = {
                "000000000000000",
                "111111111111111",
                "222222222222222",
                "333333333333333",
                "444444444444444",
                "555555555555555",
                "666666666666666",
                "777777777777777",
                "888888888888888",
                "999999999999999"};
        if (TextUtils.isEmpty(imei)) {
            return true;
        }
        int len = imei.length();
        // Only 14 or 15 character ids are checked against the list. A 14 character id can never
        // equal a 15 character entry, so it always counts as valid, and any other length is
        // rejected.
        if (len == 15 || len == 14) {
            int value = Arrays.binarySearch(INVALID_IMEIS, imei);
            if (value >= 0) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取运行内存大小
     */
    public static String getRamSize() {
        String ram = "";
        String tMemInfo = null;
        try {
            // The value read from the first line of /proc/meminfo is treated as kilobytes and
            // divided by 1024 below to get MiB. Any read or parse error only logs and leaves
            // tMemInfo null, so an empty string is returned.
            FileReader tReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(tReader, 8192);
            tMemInfo = localBufferedReader.readLine().split("")[1];
            localBufferedReader.close();
        } catch (Exception exception) {
            Logger.e(TAG, "reader ram exception " + exception.toString());
        }

        if (!TextUtils.isEmpty(tMemInfo)) {
            int ramAsMB = (int) Math.ceil(new Float(Float.valueOf(tMemInfo).floatValue() / 1024.0F).doubleValue());
            if (ramAsMB <= 0) {
                ram = ram + "";
            } else if (ramAsMB < 1024) {
                if (ramAsMB < 256) {
                    ram = ram + "";
                } else {
                    ram = ram + "";
                }
            } else {
                // Rounds up to the next whole GiB, counted in MiB. For example 3800000 kB gives
                // 3711 MiB, the first multiple of 1024 at or above that is 4096, so "4096" is
                // returned. Anything above 18432 MiB matches no step and leaves ram empty.
                for (int i = 1; i < 19; i++) {
                    if (ramAsMB <= i * 1024) {
                        ram = ram + (i * 1024);
                        break;
                    }
                }
            }
        }
        return ram;
    }

    /**
     * 获取cpu频率
     */
    public static String getCpuFreq() {
        String result = "";
        try {
            // The kernel's cpuinfo_max_freq is given in kHz. It is read through a child process,
            // 24 bytes at a time, until the stream ends.
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            java.lang.Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException exception) {
            Logger.e(TAG, "get cpu freq exception " + exception.toString());
        }
        result = result.trim();
        if (!TextUtils.isEmpty(result)) {
            try {
                // A value such as 1804800 kHz becomes 1804 after the integer division by 1000. If
                // parsing fails, the trimmed raw text is returned unchanged.
                int tempResult = Integer.valueOf(result);
                if (tempResult > 0) {
                    result = String.valueOf(tempResult / 1000) + "";
                }
            } catch (Throwable tempThrowable) {
                Logger.e(TAG, "do cpu freq result exception " + tempThrowable.toString());
            }
        }
        return result;
    }

    /**
     * 获取CPU信息
     *
     * @return cpu信息
     */
    public static String getCpuModel() {
        String result = "";
        // Only the success output of a zero exit code is used. Any other exit code yields an empty
        // string.
        ShellUtils.CommandResult commandResult = ShellUtils.execCommand(new String[]{});
        if (commandResult.exitCode == 0) {
            result = commandResult.successMsg;
        }
        return result;
    }

    public static String getDeviceModel() {
        // Manufacturer and model are joined with an asterisk.
        return Build.MANUFACTURER + "*" + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取mac地址
     *
     * @return mac
     */
    public static String getMacAddress() {
        String mac = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            // Only the interface named wlan0 contributes. With no such interface, a null hardware
            // address or any Throwable, the result stays empty.
            for (NetworkInterface interface1 : interfaces) {
                String name = interface1.getName();
                if (name.equalsIgnoreCase("wlan0")) {
                    byte[] address = interface1.getHardwareAddress();
                    if (address != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (byte b : address) {
                            stringBuilder.append(String.format("", b));
                        }
                        if (stringBuilder.length() > 0) {
                            // Drops the last character appended by the per-byte formatting loop.
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        }
                        mac = stringBuilder.toString();
                    }
                }
            }
        } catch (Throwable throwable) {
            Logger.e(TAG, "mac throwable " + throwable.toString());
        }
        return mac;
    }

    /**
     * 获取设备的IMEI
     *
     * @return IMEI
     */
    @SuppressLint("MissingPermission")
    private String getDeviceImei() {
        String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && telephonyManager.getPhoneCount() > 1) {
                for (int i = 0; i < telephonyManager.getPhoneCount(); i++) {
                    String deviceId = telephonyManager.getDeviceId(i);
                    Logger.e(TAG, i + " getDeviceId - " + deviceId);
                    if (!isInvalidImei(deviceId)) {
                        imei = deviceId;
                        return imei;
                    }
                }
            } else {
                String deviceId = telephonyManager.getDeviceId();
                Logger.e(TAG, " getDeviceId - " + deviceId);
                if (!isInvalidImei(deviceId)) {
                    imei = deviceId;
                }
            }
        } catch (Exception e) {
        }
        return imei;
    }

    /**
     * 运营商名称
     *
     * @return 运营商名称
     */
    public final String getProvidersName() {
        String providerName = "";
        try {
            String ime = getImsi();
            if (!TextUtils.isEmpty(ime)) {
                if (ime.startsWith("46000") || ime.startsWith("46002") || ime.startsWith("46007")) {
                    providerName = "";
                } else if (ime.startsWith("46001") || ime.startsWith("46006")) {
                    providerName = "";
                } else if (ime.startsWith("46003") || ime.startsWith("46005") || ime.startsWith("46011")) {
                    providerName = "";
                }
                Logger.i(TAG, "providers name IMSI = " + ime);
            }
        } catch (Throwable throwable) {
            Logger.e(TAG, "providers name throwable " + throwable.toString());
        }
        return providerName;
    }

    /** The SIM's operator as the statistics carry it. */
    public static final class CarrierInfo {
        public String carrier = "";
        /**
         * Filled from getImsi, with null turned into "".
         */
        public String imid = "";
        public String icid = "";
    }

    /**
     * The operator's name, the subscriber id (IMSI) and the SIM's serial (ICCID); "" where the
     * system withholds one.
     */
    @SuppressLint("MissingPermission")
    public final CarrierInfo getCarrierInfo() {
        CarrierInfo info = new CarrierInfo();
        info.carrier = getProvidersName();
        String imsi = getImsi();
        info.imid = imsi == null ? "" : imsi;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iccid = telephonyManager.getSimSerialNumber();
            info.icid = iccid == null ? "" : iccid;
        } catch (Throwable throwable) {
            Logger.e(TAG, "sim serial throwable " + throwable.toString());
        }
        return info;
    }

    /**
     * 订阅者ID(SubscriberId) IMSI
     *
     * @return imsi
     */
    @SuppressLint("MissingPermission")
    public final String getImsi() {
        String imsi = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getSubscriberId can return null, and that null is passed back to the caller as is.
            // Callers such as getCarrierInfo handle it.
            imsi = telephonyManager.getSubscriberId();
        } catch (Throwable throwable) {
            Logger.e(TAG, "providers name throwable " + throwable.toString());
        }
        Logger.i(TAG, "getIMSI = " + imsi);
        return imsi;
    }

    /**
     * DeviceID,在根据IMEI无法获取的时候使用。如果获取不到AndroidId则用Build信息拼串
     *
     * @return 设备ID
     */
    public final String getDeviceId() {
        // getAndroidId can return null, which TextUtils.isEmpty treats as empty, so null also
        // takes the fallback below.
        String deviceId = getAndroidId();

        if (TextUtils.isEmpty(deviceId)
                || (deviceId.equals("0000000000000000"))
                || (deviceId.equals("000000000000000"))) {
            // The fallback is thirteen digits, one per Build field, each being that field's length
            // mod 10. For example a BRAND of "google" (6 letters) gives the digit 6. Only field
            // lengths affect it, so different devices can share a value. Before Lollipop the same
            // recipe uses CPU_ABI instead of the first supported ABI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                deviceId = "" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                        + Build.SUPPORTED_ABIS[0].length() % 10 + Build.DEVICE.length() % 10
                        + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                        + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
                        + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                        + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                        + Build.USER.length() % 10;
            } else {
                deviceId = "" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                        + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                        + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                        + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
                        + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                        + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                        + Build.USER.length() % 10;
            }

        }

        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * AndroidId
     *
     * @return AndroidId
     */
    public final String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取设备的IMEI
     *
     * @return IMEI
     */
    @SuppressLint("MissingPermission")
    public final String getImei() {
        String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // From API 26, each slot's IMEI is asked for in order and the first one that passes
            // isInvalidImei wins.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                for (int i = 0; i < telephonyManager.getPhoneCount(); i++) {
                    String deviceId = telephonyManager.getImei(i);
                    Logger.i(TAG, i + "getImei - " + deviceId);
                    if (!isInvalidImei(deviceId)) {
                        imei = deviceId;
                        break;
                    }
                }
            }
            // Also covers devices below API 26, where the loop above does not run, so the legacy
            // device id lookup is the only source there.
            if (TextUtils.isEmpty(imei)) {
                imei = getDeviceImei();
            }
        } catch (Exception e) {
            imei = "";
        }
        Logger.i(TAG, "final return imei id = " + imei);
        return imei;
    }

    /**
     * 应用名
     *
     * @return 应用名
     */
    public final String getAppName() {
        String applicationLabel = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            // The label comes from this app's own package, so a name-not-found error is not
            // expected. Any Throwable is still logged and gives "".
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            applicationLabel = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Throwable e) {
            Logger.e(TAG, "app label throwable " + e.toString());
        }
        return applicationLabel;
    }

    public final Bitmap getAppIcon() {
        Bitmap bitmap = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // Icons that are not a BitmapDrawable, such as adaptive icons, make the cast throw.
            // That is caught and null is returned.
            BitmapDrawable bmpDraw = (BitmapDrawable) context.getPackageManager().getApplicationIcon(applicationInfo);
            bitmap = bmpDraw.getBitmap();
        } catch (Throwable throwable) {
            Logger.e(TAG, "app icon throwable " + throwable.toString());
        }
        return bitmap;
    }

    /**
     * app版本名称
     *
     * @return 版本名称
     */
    public final String getAppVersionName() {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // A package without a version name keeps the empty default instead of returning null.
            if (packageInfo.versionName != null) {
                versionName = packageInfo.versionName;
            }
        } catch (Throwable throwable) {
            Logger.e(TAG, "app version name throwable " + throwable.toString());
        }
        return versionName;
    }

    /**
     * 分辨率
     *
     * @return 分辨率
     */
    public final String getResolution() {
        String resolution = null;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int version = Build.VERSION.SDK_INT;
        StringBuffer screenSize = new StringBuffer();

        // 低版本使用DisplayMetrics，否则优先取屏幕真实尺寸
        if (version <= 13) {
            display.getMetrics(dm);
            screenSize.append(dm.widthPixels).append("").append(dm.heightPixels);
            resolution = screenSize.toString();
            Logger.i(TAG, "version <= 13宽：" + dm.widthPixels + "" + dm.heightPixels);
        } else {
            Point size = new Point();
            display.getRealSize(size);
            Logger.i(TAG, "info size.x:" + size.x + "  size.y:" + size.y);
            // If getRealSize reports a zero dimension, the DisplayMetrics size is used instead, so
            // the result is never built from a zero.
            if (size.x == 0 || size.y == 0) {
                display.getMetrics(dm);
                screenSize.append(dm.widthPixels).append("").append(dm.heightPixels);
                resolution = screenSize.toString();
            } else {
                resolution = size.x + "" + size.y;
            }
        }
        return resolution;
    }

    /**
     * 来源渠道
     *
     * @return 来源渠道
     */
    public final String getSourceChannel() {
        String channel = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads a channel value from the manifest meta-data. A missing metaData bundle or key
            // throws a NullPointerException, which is caught and leaves channel empty, so the
            // fixed default below is used.
            channel = appInfo.metaData.get("Suning_MobAd_CHANNEL").toString();
        } catch (Throwable throwable) {
            Logger.e(TAG, "source channel throwable " + throwable.toString());
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "11000";
        }
        return channel;
    }

    /**
     * 是否启用WIFI
     *
     * @return 是否启用WIFI
     */
    public final boolean isWifiEnabled2() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Reports whether the Wi-Fi radio is switched on, not whether a Wi-Fi network is
        // connected.
        return wifiManager.isWifiEnabled();
    }

    /**
     * 得到网络类型
     *
     * @return 网络类型
     */
    public final String getNetworkType() {
        String netType = "NONE";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network, or one that is neither connected nor connecting, "NONE" is
            // returned.
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                return netType;
            }

            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are sorted into three generation groups, each given its own
                // label. Subtypes not listed here, including newer ones, give "UNKNOWN".
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = "";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = "";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "";
                        break;
                    default:
                        netType = "UNKNOWN";
                        break;
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = "WIFI";
            } else {
                netType = "UNKNOWN";
            }
        } catch (SecurityException exception) {
            Logger.e(TAG, "" + exception.toString());
        } catch (Throwable throwable) {
            Logger.e(TAG, "" + throwable.toString());
        }
        return netType;
    }
}
