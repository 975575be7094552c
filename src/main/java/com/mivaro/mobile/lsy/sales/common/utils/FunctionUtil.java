/*
 * Static helpers for an Android sales app: clock-time formatting and parsing, dp/px conversion,
 * bitmap scaling, sampled loading and recycling, MD5 hex digests, network, device and package
 * queries, phone and email checks, a double-click guard, string splitting, a confirm-then-call
 * dialog and URL building. Every method first passes its arguments, changeQuickRedirect and its
 * own numeric id to PatchProxy.proxy; when the returned result reports isSupported, that result is
 * returned and the method's own body is skipped. Most methods stand alone, but some call each
 * other: getCurrentTime() delegates to getCurrentTime(String), encodeByMD5 hands digest bytes to
 * getFormattedText, and getBitmapFromSd calls computeSampleSize, which calls
 * computeInitialSampleSize. The only static value any shown method writes is lastClickTime, which
 * isFastDoubleClick both reads and updates.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Revison:通用方法操作类
 */
public class FunctionUtil {

    /**
     * Passed into every PatchProxy.proxy call in this class, including the two click listeners in
     * telDialog; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String signKey = "YOUR_SIGN_KEY";


    /**
     * Single-space pattern used by formatTime and currentTime; getBetweenTime parses with the same
     * literal, so strings from those two methods fit its parser.
     */
    private final static String dateForm = "yyyy-MM-dd HH:mm:ss";
    private static final String TAG = FunctionUtil.class.getSimpleName();

    /**
     * Revison:获取当前时间
     *
     * @param form 格式
     * @return
     */
    public static String getCurrentTime(String form) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{form}, null, changeQuickRedirect, true, 19582, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Date date = new Date();
        // Formats in the device's default locale and time zone; an invalid pattern makes the
        // SimpleDateFormat constructor throw IllegalArgumentException.
        SimpleDateFormat formate = new SimpleDateFormat(form, Locale.getDefault());
        return formate.format(date);
    }

    /**
     * Revison:获取当前时间
     *
     * @return
     */
    public static String getCurrentTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19583, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // This pattern puts two spaces between date and time, so its output differs from
        // currentTime, which uses the single-space dateForm.
        String formateTime = "yyyy-MM-dd  HH:mm:ss";
        return getCurrentTime(formateTime);
    }

    /**
     * Revison:获取YYYY-MM-dd HH:mm:ss格式时间
     *
     * @param time
     * @return
     */
    public static String getStandardTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 19584, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
        // Fixing the zone to GMT+0 makes the result independent of the device's zone, so a given
        // millisecond value formats to the same clock time everywhere.
        formate.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date(time);
        String timeSample = formate.format(date);
        timeSample = formate.format(date);
        return timeSample;
    }

    /**
     * Revison:格式化时间
     *
     * @param time 毫秒数
     * @return String
     */
    public static String formatTime(String time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 19585, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null input gives an empty string rather than an exception.
        if (time == null) {
            return "";
        } else {
            // The text must be a decimal millisecond count: "" or "abc" makes Long.valueOf throw
            // NumberFormatException. The result uses the device's default zone, not GMT+0 as in
            // getStandardTime.
            long lcc = Long.valueOf(time);
            return new SimpleDateFormat(dateForm).format(new Date(lcc)).toString();
        }
    }

    /**
     * Revison:获取当前时间
     *
     * @return
     */
    public static String currentTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19586, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return new SimpleDateFormat(dateForm).format(new Date()).toString();
    }


    /**
     * 0 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 19587, new Class[]{Context.class, float.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // density is the display's scale factor relative to a baseline of 1.0 for one dp per
        // pixel.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so the result is 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 0 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 19588, new Class[]{Context.class, float.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // The inverse of dip2px with the same rounding: 5 px at density 1.5 gives 3.33 + 0.5 =
        // 3.83, truncated to 3.
        return (int) (pxValue / scale + 0.5f);
    }

    // 缩放bitmap
    public static Bitmap zoomBitmap(Bitmap bitmap, float rate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Float(rate)}, null, changeQuickRedirect, true, 19589, new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // The same rate scales both axes, so a 200x100 bitmap at rate 0.5 comes back as 100x50;
        // the source bitmap is not recycled here.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        matrix.postScale(rate, rate);
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Revison:字符串MD5加密
     *
     * @param str 要加密的字符串
     * @return String
     */
    public static String getMD5Str(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 19590, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        MessageDigest messageDigest = null;
        try {
            // A null str throws NullPointerException at getBytes below, since only the two checked
            // exceptions are caught.
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
        }
        // MD5 yields 16 bytes, so the returned string has 32 lowercase hex characters.
        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Integer.toHexString drops leading zeros, so a byte such as 0x05 gives "5" and needs
            // a "0" in front to keep two characters per byte; masking with 0xFF turns negative
            // bytes into 0 to 255 first.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }

    /**
     * Revison:释放内存
     */
    public static void recycle(Bitmap[] vph) {
        if (PatchProxy.proxy(new Object[]{vph}, null, changeQuickRedirect, true, 19591, new Class[]{Bitmap[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The array must not be null. Each live bitmap is recycled and its slot in the caller's
        // array is set to null, so the caller sees the change. Null slots are skipped, and slots
        // whose bitmap was already recycled keep their reference.
        int length = vph.length;
        for (int i = 0; i < length; i++) {
            if ((vph[i] != null) && !vph[i].isRecycled()) {
                vph[i].recycle();
                vph[i] = null;
            }
        }
    }

    /**
     * 得到当前网络状态
     *
     * @param context 上下文环境
     * @return NetworkInfo 网络状态实例
     */
    public static NetworkInfo getActiveNetwork(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19592, new Class[]{Context.class}, NetworkInfo.class);
        if (result.isSupported) {
            return (NetworkInfo) result.result;
        }
        ConnectivityManager connectivity = null;
        // A null context gives a null result, as does a device with no active network.
        if (context != null) {
            connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivity != null) {
            return connectivity.getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * 获取本地IP地址
     *
     * @return
     */
    public static String getLocalIpAddress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19593, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // Walks every interface and every address in enumeration order and returns the first
            // one that is not loopback, which may be IPv4 or IPv6. A SocketException, or finding
            // only loopback addresses, leads to null.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    /**
     * 获取网络类型 wap/wifi
     *
     * @return
     */
    public static String getNetType(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19594, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String netType = null;
        ConnectivityManager connectivityManager = null;
        if (context != null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null) {
                // Lower-casing lets "MOBILE" or "WIFI" from the platform match the literals below.
                String type = networkInfo.getTypeName().toLowerCase();

                if (!TextUtils.isEmpty(type)) {

                    // A mobile network counts as "wap" only when its extra info names one of the
                    // four listed APNs; any other mobile connection leaves netType null.
                    if ("mobile".equals(type)) {
                        String extraInfo = networkInfo.getExtraInfo();

                        if (!TextUtils.isEmpty(extraInfo)) {
                            extraInfo = extraInfo.toLowerCase();

                            if ("cmwap".equals(extraInfo) // 移动
                                    || "3gwap".equals(extraInfo) // 联通
                                    || "uniwap".equals(extraInfo) // 联通
                                    || "ctwap".equals(extraInfo)) { // 电信
                                netType = "wap";
                            }
                        }
                    } else if ("wifi".equals(type)) {
                        netType = "wifi";
                    }
                }
            }
        }
        // Returns "wap", "wifi" or null. Null covers no context, no active network, other network
        // types, and mobile networks that are not wap.
        return netType;
    }

    /***
     * Revison:格式化时间数组，小于10的补0（第4项除外）
     *
     * @param cttm 时间数组
     * @return String[]
     */
    public static String[] getTimer(int[] cttm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cttm}, null, changeQuickRedirect, true, 19595, new Class[]{int[].class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // The output array has the same length as the input, one string per number.
        String[] tmes = new String[cttm.length];
        for (int i = 0; i < tmes.length; i++) {
            // Index 3 is never zero-padded; every other value below 10 gets a leading "0", so {5,
            // 12, 3, 7} becomes {"05", "12", "03", "7"}.
            if (i == 3) {
                tmes[i] = "" + cttm[i];
            } else if (cttm[i] < 10) {
                tmes[i] = "0" + cttm[i];
            } else {
                tmes[i] = "" + cttm[i];
            }
        }
        return tmes;
    }

    /**
     * 计算两个时间的时间差
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static long getBetweenTime(String startTime, String endTime) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{startTime, endTime}, null, changeQuickRedirect, true, 19596, new Class[]{String.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        long time_between = 0;

        try {
            // Both strings are parsed in the default zone with a single space between date and
            // time. Two times on the same day, 10:00:00 and 10:01:30, give 90000 ms; if the end is
            // earlier, the result is negative.
            DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date time1 = sdf1.parse(startTime);
            Date time2 = sdf1.parse(endTime);
            time_between = time2.getTime() - time1.getTime();// 用时间的差除以1000就是转化为秒，（使用getTime()得到的是毫秒）
        } catch (Exception e) {
            // Any failure, such as null input or a format mismatch, yields 0. A caller cannot tell
            // that apart from two equal times.
            time_between = 0;
        }
        return time_between;
    }

    /**
     * 获取应用版本号
     *
     * @param context
     * @return
     */
    public static String getAppVersionCode(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19597, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String versionCode = "";

        try {
            String pkn = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(pkn, 0);
            // The integer versionCode is turned into text, and an empty string means the package
            // lookup failed.
            versionCode = info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 获取当前应用的版本号
     *
     * @param context
     * @return
     */
    public static int getCurrentAppVersionCode(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19598, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // -1 is returned when the package cannot be found, so callers can tell a real code from a
        // failed lookup.
        int versionCode = -1;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }


    /**
     * 获取当前应用的版本号名字
     *
     * @param context
     * @return
     */
    public static String getCurrentAppVersionName(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19599, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Stays "" only if the lookup throws; otherwise whatever versionName the package info
        // holds is returned.
        String versionName = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取设备IMEI
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19600, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        // Any exception here, such as a SecurityException when the permission is missing, is
        // swallowed and "" is returned. A null from getDeviceId is passed through as null.
        try {
            imei = tm.getDeviceId();
        } catch (Exception e) {
        }
        return imei;
    }

    /***
     * 获取SIM卡运营商名称
     *
     * @param context
     * @return
     */
    public static String getSimOperatorName(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19601, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Unlike getDeviceId, this call is not wrapped in a try, so any exception it throws
        // reaches the caller.
        String imsi = telephonyManager.getSubscriberId();
        StringBuilder operatorName = new StringBuilder();
        // The IMSI prefix picks the label: 46000 or 46002 gives "移动", 46001 gives "联通", 46003
        // gives "电信", and any other non-null IMSI gives "其他". A null IMSI gives "无卡".
        if (imsi != null) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                operatorName.append("移动");
            } else if (imsi.startsWith("46001")) {
                operatorName.append("联通");
            } else if (imsi.startsWith("46003")) {
                operatorName.append("电信");
            } else {
                operatorName.append("其他");
            }
        } else {
            operatorName.append("无卡");
        }
        return operatorName.toString();
    }

    /**
     * 验证手机格式
     *
     * @param mobileNO
     * @return
     */
    public static boolean checkingPhone(String mobileNO) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{mobileNO}, null, changeQuickRedirect, true, 19602, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Null or empty input returns false without running the regex.
        if (mobileNO != null && !"".equals(mobileNO)) {
            // With matches() the whole string must be 11 characters: "1", then a two-character
            // group, then 8 digits. "13812345678" passes through [35-9*][0-9], and "14712345678"
            // passes through "47", but "14612345678" fails. The class also accepts a literal '*'.
            Pattern p = Pattern.compile("(1(([35-9*][0-9])|(47)|[8][0126789]))\\d{8}$");
            Matcher m = p.matcher(mobileNO);
            return m.matches();
        } else {
            return false;
        }
    }

    /***
     * 邮箱验证
     *
     * @param email
     * @return
     */
    public static boolean checkingEmail(String email) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{email}, null, changeQuickRedirect, true, 19603, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // 检查邮箱的正则表达式
        String rule = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(rule);
        Matcher m = p.matcher(email);
        return m.find();
    }

    /**
     * 匹配手机号码
     *
     * @param str
     * @return
     */
    public static boolean checkPhone(String str) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 19604, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Requires exactly 11 digits starting with 1, with no checks on the second digit, so it is
        // looser than checkingPhone. A null str throws NullPointerException.
        Pattern pattern = Pattern.compile("1\\d{10}");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static void redirectActivity(Context context, Class<?> cls) {
        if (PatchProxy.proxy(new Object[]{context, cls}, null, changeQuickRedirect, true, 19605, new Class[]{Context.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds an explicit intent for cls with no extras or flags and starts it from the given
        // context.
        Intent intent = new Intent();
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    public static String encodeByMD5(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 19606, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null input returns null, while getMD5Str would throw on null.
        if (str == null) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so the hex
            // output matches getMD5Str for the same text. Any exception is rethrown unchecked.
            messageDigest.update(str.getBytes());
            return getFormattedText(messageDigest.digest());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Lowercase hex characters indexed by a 4-bit value from 0 to 15.
     */
    private final static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String getFormattedText(byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 19607, new Class[]{byte[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int len = bytes.length;
        // Each byte becomes exactly two characters, so the builder is sized to twice the byte
        // count.
        StringBuilder buf = new StringBuilder(len * 2);

        for (int j = 0; j < len; j++) {
            // The shift is sign-extending, but the mask keeps only the high nibble: a byte of -1
            // (0xFF) gives 15, then 'f', and the low nibble gives 'f' as well, so "ff". A byte
            // 0x0A gives "0a".
            buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
            buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
        }
        return buf.toString();
    }

    private static ProgressDialog mLoadingPD = null;

    /**
     * Time in milliseconds of the last click that was let through; it starts at 0 and is shared by
     * all callers.
     */
    private static long lastClickTime;

    /**
     * Revison:快速点击限制
     *
     * @return boolean
     */
    public static boolean isFastDoubleClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19608, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: a first call at 5000 stores 5000 and returns false. A call at 5400 (gap 400)
        // returns true without updating, and a call at 6100 (gap 1100) returns false and stores
        // 6100. The window is measured from the last accepted click, and a gap of 0 or less is
        // accepted.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * Revison:字符串解析根据指定的字符
     *
     * @param str
     * @param regEx
     * @return String[] 解析字符串后的数组
     */
    public static String[] StringAnalyTical(String str, String regEx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, regEx}, null, changeQuickRedirect, true, 19609, new Class[]{String.class, String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // regEx is treated as a set of single delimiter characters, not as a regular expression,
        // and empty tokens are skipped: "a,,b;c" with ",;" gives {"a", "b", "c"}.
        StringTokenizer st = new StringTokenizer(str, regEx);
        // countTokens is read before any token is taken, so the array is sized exactly to the
        // number of tokens.
        String[] value = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            value[i] = new String();
            value[i] = st.nextToken();
            i++;
        }
        return value;
    }

    private static Dialog dialog;

    /**
     * Revison:拨打提示框
     *
     * @param mContext    上下文环境
     * @param phone_no    数字
     * @param content     内容
     * @param sure_botton 取消按钮文字
     * @param cancel_text 确定按钮文字
     * @param dialogtitle 未使用
     */
    public static void telDialog(final Context mContext, final String phone_no,
                                 String content, String sure_botton, String cancel_text, String dialogtitle) {
        if (PatchProxy.proxy(new Object[]{mContext, phone_no, content, sure_botton, cancel_text, dialogtitle}, null, changeQuickRedirect, true, 19610, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is held in a local variable, and both click listeners dismiss this same
        // dialog when clicked.
        final Dialog dialog = new Dialog(mContext, R.style.lsy_sales_alert_dialog);
        dialog.setContentView(R.layout.lsy_sales_dialog_alert);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Centres the dialog vertically; its width is set through lp further down.
        w.setGravity(Gravity.CENTER_VERTICAL | Gravity.CLIP_HORIZONTAL); // 设置布局显示的位置。
        TextView tv_content = (TextView) w.findViewById(R.id.tv_content);
        LinearLayout ll_left = (LinearLayout) w.findViewById(R.id.ll_cancel);
        LinearLayout ll_right = (LinearLayout) w.findViewById(R.id.ll_sure);
        TextView tv_left = (TextView) w.findViewById(R.id.tv_cancel);
        TextView tv_right = (TextView) w.findViewById(R.id.tv_sure);
        tv_content.setText(content);
        // The left button shows sure_botton and only closes the dialog. The right button shows
        // cancel_text, is tinted, and places the call.
        tv_left.setText(sure_botton);
        tv_right.setText(cancel_text);
        tv_right.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF7C33));
        ll_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19615, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Dismiss is the left button's only action.
                    dialog.dismiss();
                }
            }
        });
        ll_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19616, new Class[]{View.class}, Void.TYPE).isSupported) {
                    dialog.dismiss();
                    // The dialog closes first, then the click is recorded with StatisticsHelper,
                    // and then the call starts.
                    StatisticsHelper.clickEventByName(PageTrackIds.TEL_DIALOG_CALL);

                    // phone_no is appended to "tel:" as given. ACTION_CALL dials straight away and
                    // needs the CALL_PHONE permission, otherwise startActivity throws a
                    // SecurityException.
                    Uri uri = Uri.parse("tel:" + phone_no);
                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                    mContext.startActivity(intent);
                }
            }
        });
        // lp came from getAttributes earlier; setAttributes applies the full width and content
        // height before show.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        w.setAttributes(lp);
        dialog.show();
    }

    /***
     * 从sd卡中获取图片
     *
     * @param path
     * @return
     */
    public static Bitmap getBitmapFromSd(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 19611, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
            // allocates no pixels, so the size can be known before the real decode.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);

            // The budget is 128*128 = 16384 pixels with no minimum side. For a 1024x768 file,
            // sqrt(786432 / 16384) = 6.93 rounds up to 7, and computeSampleSize raises that to 8.
            opts.inSampleSize = computeSampleSize(opts, -1, 128 * 128);
            opts.inJustDecodeBounds = false;
            // The second decode uses the sample size, so 1024x768 at size 8 loads as 128x96 =
            // 12288 pixels. Any exception is logged and null is returned.
            bitmap = BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
            SuningLog.e("Exception", e.getMessage());
        }
        return bitmap;
    }

    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options, minSideLength, maxNumOfPixels}, null, changeQuickRedirect, true, 19612, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        // Results up to 8 are rounded up to the next power of two: 3 gives 4, 7 gives 8, and 1
        // stays 1.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // Results above 8 are rounded up to a multiple of 8: 9 and 13 both give 16, and 16
            // stays 16.
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                int minSideLength, int maxNumOfPixels) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options, minSideLength, maxNumOfPixels}, null, changeQuickRedirect, true, 19613, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        double w = options.outWidth;
        double h = options.outHeight;

        // -1 means no pixel limit. Otherwise this is the smallest factor that brings width times
        // height under maxNumOfPixels, for example ceil(sqrt(786432 / 16384)) = 7.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math
                .ceil(Math.sqrt(w * h / maxNumOfPixels));
        // -1 means no side limit, and 128 then acts as an open ceiling. Otherwise the factor is
        // the largest one that keeps both sides at least minSideLength: 450x300 with 100 gives
        // min(4, 3) = 3.
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
                Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // When the two limits conflict, the pixel budget wins and the larger factor is used.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        // With no limits the factor is 1. With only a pixel budget it is lowerBound, and whenever
        // a side limit is given it is upperBound.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 使用当前URL建立URL对象
     *
     * @param strURL url字符串
     * @return 如果发生异常，返回null
     */
    public static URL buildURL(String strURL) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strURL}, null, changeQuickRedirect, true, 19614, new Class[]{String.class}, URL.class);
        if (result.isSupported) {
            return (URL) result.result;
        }
        URL reURL = null;
        try {
            // A string with no protocol part, or a malformed one, makes the constructor throw
            // MalformedURLException; that is logged and null is returned, so callers must check
            // for null.
            reURL = new URL(strURL);
        } catch (MalformedURLException eMURL) {
            SuningLog.e("HttpUrlConnectionUtils buildURL", "MalformedURLException");
        }

        return reURL;
    }
}
