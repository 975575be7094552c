/*
 * Stateless helpers for an Android app: time formatting and parsing, dp/pixel conversion, bitmap
 * scaling, sampling and recycling, MD5 hex digests, network and device queries, phone and email
 * checks, a call-confirmation dialog, and URL building. Every public or private method first calls
 * PatchProxy.proxy with its arguments, the shared changeQuickRedirect field and its own numeric
 * id, and returns the proxy's result when isSupported is true; the body below runs only otherwise.
 * The only state kept between calls is lastClickTime, used by isFastDoubleClick. getBitmapFromSd
 * chains into computeSampleSize and then computeInitialSampleSize, and encodeByMD5 hands its
 * digest to getFormattedText.
 */
package com.mivaro.mobile.user.utils;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.TrackingIds;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公用函数工具类。
 *
 */
public class FunctionUtil {
	/**
	 * Passed to every PatchProxy.proxy call in this class's static methods; the two click
	 * listeners in telDialog declare and pass their own field of the same name instead.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = FunctionUtil.class.getSimpleName();

	private static Dialog dialog;

	/**
	 * Wall-clock time in milliseconds of the last click that isFastDoubleClick accepted; it starts
	 * at 0, so the first call always sees a large gap and is accepted.
	 */
	private static long lastClickTime;
    /**
     * 十六进制字符。
     */
    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * 签名key
     */
    private static String signKey = "YOUR_SIGN_KEY";

    private static ProgressDialog mLoadingPD = null;

    /**
     * 获得当前时间
     *
     * @return
     */
    public static String getCurrentTime(String format) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{format}, null, changeQuickRedirect, true, 38100, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            Date currentTime = new Date();
            // The pattern comes from the caller and is applied in the device's default locale and
            // time zone; an invalid pattern makes the SimpleDateFormat constructor throw.
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());

            String strCurTime = formatter.format(currentTime);
            return strCurTime;
        }
    }

    public static String getCurrentTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38101, new Class[0],
                String.class);
        // The default pattern has two spaces between the date and the time, the same layout
        // getStandardTime uses.
        return proxyResult.isSupported ? (String) proxyResult.result : getCurrentTime("yyyy-MM-dd  HH:mm:ss");
    }

    public static String getStandardTime(long time) {
        String result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 38102, new Class[]{Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            result = (String) proxyResult.result;
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
            // Pinning the zone to GMT+0 means the same epoch milliseconds give the same text on
            // every device, unlike getCurrentTime, which uses the device zone.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date dt = new Date(time);
            formatter.format(dt);
            result = formatter.format(dt);
        }
        return result;
    }

	public static String formatTime(String date)
	{
        String result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 38103, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            result = (String) proxyResult.result;
        } else if (date == null) {
            result = "";
        } else {
            // The string must hold epoch milliseconds; Long.valueOf throws NumberFormatException
            // on non-numeric text, and only null is mapped to an empty result.
            long lcc_time = Long.valueOf(date);
            // 实例化一个SimpleDateFormat对象。
            SimpleDateFormat t_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 使用SimpleDateFormat对象的format()方法，传入long型变量时间来返回String类型的Date。
            result = t_format.format(new Date(lcc_time)).toString();
        }
        return result;
	}

	public static String currentTime()
	{
		String result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38104, new Class[0], String.class);
        if (proxyResult.isSupported) {
            result = (String) proxyResult.result;
        } else {
            // Same single-space layout as formatTime, but for the current moment, whereas
            // getCurrentTime() puts two spaces between date and time.
            SimpleDateFormat t_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            result = t_format.format(new Date()).toString();
        }
        return result;
	}

    public static int dip2px(Context context, float dipValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(dipValue)}, null, changeQuickRedirect, true, 38105,
                new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10.3dp at
        // density 2.0 gives 20.6 + 0.5 = 21.1, which truncates to 21.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue()
                : (int) ((dipValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 38106,
                new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        // Inverse of dip2px with the same rounding: 25px at density 1.5 gives 16.67 + 0.5, which
        // truncates to 17.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue()
                : (int) ((pxValue / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * 按比例缩放图片
     *
     * @param origin 原图
     * @param ratio  比例
     * @return 新的bitmap
     */
    public static Bitmap zoomBitmap(Bitmap origin, float ratio) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{origin, new Float(ratio)}, null, changeQuickRedirect, true, 38107,
                new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else {
            int width = origin.getWidth();
            int height = origin.getHeight();
            Matrix matrix = new Matrix();
            // Scaling both axes by the same ratio keeps the aspect ratio: a 200x100 bitmap at
            // ratio 0.5 becomes 100x50, and the true filter flag smooths the result.
            matrix.postScale(ratio, ratio);
            Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
            return newBM;
        }
    }

    public static String getMD5Str(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38108,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.reset();
                // The UTF-8 encoding is fixed, so the digest does not depend on the device's
                // default charset.
                messageDigest.update(str.getBytes("UTF-8"));
            } catch (NoSuchAlgorithmException e) {
                System.exit(-1);
            } catch (UnsupportedEncodingException e) {
            }
            byte[] byteArray = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // Integer.toHexString drops leading zeros, so a byte such as 0x0A yields "a" and
                // is padded to "0a"; this keeps every byte at two characters and the whole result
                // at 32.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
            return md5StrBuff.toString();
        }
    }

    /** 回收图片
     * 
     * @param bmps
     *            图片
     */
    public static void recycle(Bitmap[] bmps) {
        if (!PatchProxy.proxy(new Object[]{bmps}, null, changeQuickRedirect, true, 38109,
                new Class[]{Bitmap[].class}, Void.TYPE).isSupported) {
            // Slots are nulled inside the caller's own array after recycling, so the caller's
            // references are dropped too; null slots and already-recycled bitmaps are skipped.
            for (int i = 0; i < bmps.length; i++) {
                if (bmps[i] != null && !bmps[i].isRecycled()) {
                    bmps[i].recycle();
                    bmps[i] = null;
                }
            }
        }
    }

    /**
     * 获取网络信息
     *
     */
    public static NetworkInfo getActiveNetwork(Context pContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pContext}, null, changeQuickRedirect, true, 38110,
                new Class[]{Context.class}, NetworkInfo.class);
        if (proxyResult.isSupported) {
            return (NetworkInfo) proxyResult.result;
        } else {
            NetworkInfo t_nw = null;
            if (pContext != null) {
                // Returns null when the context is null, the service is missing, or no network is
                // active, so callers must check for null before using the result.
                ConnectivityManager t_manager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (t_manager != null) {
                    t_nw = t_manager.getActiveNetworkInfo();
                }
            }
            return t_nw;
        }
    }

    /**
     * 获得ip地址。
     *
     * @return
     */
    public static String getLocalIpAddress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38111, new Class[0],
                String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            try {
                // Walks interfaces and their addresses in enumeration order and returns the first
                // non-loopback address, which may be IPv4 or IPv6; null comes back if none is
                // found or enumeration throws SocketException.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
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
    }

    /**
     * 获取是网络类型
     *
     */
    public static String getNetType(Context pContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pContext}, null, changeQuickRedirect, true, 38112,
                new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            String t_net_type = null;
            if (pContext != null) {
                ConnectivityManager t_connec_manager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (t_connec_manager != null) {
                    NetworkInfo t_network_info = t_connec_manager.getActiveNetworkInfo();
                    if (t_network_info != null) {
                        // Only two non-null outcomes exist: "wifi" for a wifi type, and "wap" for
                        // a mobile type whose extra info is one of the four listed names. A mobile
                        // network with any other extra info, or any other type, leaves the result
                        // null.
                        String tName = t_network_info.getTypeName().toLowerCase();
                        if (!TextUtils.isEmpty(tName)) {
                            if ("mobile".equals(tName)) {
                                String rawExtraInfo = t_network_info.getExtraInfo();
                                String extraInfo = rawExtraInfo == null ? null : rawExtraInfo.toLowerCase();
                                if (!TextUtils.isEmpty(extraInfo)) {
                                    if ("cmwap".equals(extraInfo) || "3gwap".equals(extraInfo)
                                            || "uniwap".equals(extraInfo) || "ctwap".equals(extraInfo)) {
                                        t_net_type = "wap";
                                    }
                                }
                            } else if ("wifi".equals(tName)) {
                                t_net_type = "wifi";
                            }
                        }
                    }
                }
            }
            return t_net_type;
        }
    }

    /**
     * 将时间数字转为字符串，除下标3外小于10的补0
     *
     */
    public static String[] getTimer(int[] times) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{times}, null, changeQuickRedirect, true, 38113,
                new Class[]{int[].class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        } else {
            // The output has the same length as the input, and every entry except index 3 is
            // padded to two digits: {5, 12, 3, 7} becomes {"05", "12", "03", "7"}.
            String[] timers = new String[times.length];
            for (int i = 0; i < timers.length; i++) {
                if (i != 3) {
                    if (times[i] < 10) {
                        timers[i] = "0" + times[i];
                    } else {
                        timers[i] = "" + times[i];
                    }
                } else {
                    timers[i] = "" + times[i];
                }
            }
            return timers;
        }
    }

    /**
     * 内容时间相差毫秒数
     *
     * @param beginDate 起始时间
     * @param endDate   结束时间
     */
    public static long getBetweenTime(String beginDate, String endDate) {
        long result = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{beginDate, endDate}, null, changeQuickRedirect, true, 38114,
                new Class[]{String.class, String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            result = ((Long) proxyResult.result).longValue();
        } else {
            try {
                // Both strings must match "yyyy-MM-dd HH:mm:ss" with a single space; any parse
                // failure is swallowed and 0 is returned, which callers cannot tell apart from
                // equal times.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date begin = sdf.parse(beginDate);
                Date end = sdf.parse(endDate);
                // The result is end minus begin in milliseconds, so it is negative when end comes
                // first; two times one hour apart give 3600000.
                result = end.getTime() - begin.getTime();
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static String getAppVersionCode(Context context) {
        String versionCode = "";
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38115,
                new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            versionCode = (String) proxyResult.result;
        } else {
            try {
                String pkName = context.getPackageName();
                // Returns the version code as text and falls back to "" when the package is not
                // found, whereas getCurrentAppVersionCode returns an int and falls back to -1.
                versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode + "";
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return versionCode;
    }

    /**
     * 获取当前应用程序的版本号
     *
     * @param context
     * @return
     */
    public static int getCurrentAppVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38116,
                new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            PackageManager packageManager = context.getPackageManager();
            int versionCode;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // -1 marks the package-not-found case so callers can tell it apart from a real
                // version code.
                versionCode = -1;
            }
            return versionCode;
        }
    }

    /**
     * 获取当前应用程序的版本名
     *
     * @param context
     * @return
     */
    public static String getCurrentAppVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38117,
                new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            PackageManager packageManager = context.getPackageManager();
            String versionName;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
            }
            return versionName;
        }
    }

    /**
     * 获取设备Id
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38118,
                new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = "";
            try {
                // Any exception from the telephony call, such as a missing permission, is
                // swallowed and leaves the result as "".
                imei = manager.getDeviceId();
            } catch (Exception e) {
            }
            return imei;
        }
    }

    public static String getSimOperatorName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38119,
                new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String IMSI = telManager.getSubscriberId();
            String OperatorName = "";
            // A null subscriber id, which means no SIM can be read, gives the fifth label;
            // otherwise the id's leading five digits choose one of three labels, and anything
            // unmatched gets the catch-all label.
            if (IMSI != null) {
                if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                    OperatorName = "移动";
                } else if (IMSI.startsWith("46001")) {
                    OperatorName = "联通";
                } else if (IMSI.startsWith("46003")) {
                    OperatorName = "电信";
                } else {
                    OperatorName = "其他";
                }
            } else {
                OperatorName = "无卡";
            }
            return OperatorName;
        }
    }

    /**
     * 验证手机号
     *
     * @param phone
     * @return
     */

    public static boolean checkingPhone(String phone) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 38120,
                new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            if (phone == null || "".equals(phone)) {
                return false;
            } else {
                // The pattern accepts 11 digits: a leading 1, two digits from the listed
                // alternatives, then 8 more. matches() requires the whole string to fit, so
                // "13812345678" passes (1, then 3 and 8 through [358*][0-9], then eight digits),
                // while the same number with a trailing space fails.
                String check = "(1(([358*][0-9])|(47)|[8][0126789]))\\d{8}$";
                Pattern pattern = Pattern.compile(check);
                Matcher matcher = pattern.matcher(phone);
                return matcher.matches();
            }
        }
    }

    /**
     * 验证邮箱格式
     *
     * @param input
     * @return
     */
    public static boolean checkingEmail(String input) {
        boolean result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 38121, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            result = ((Boolean) proxyResult.result).booleanValue();
        } else {
            Pattern mPattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
            // find() is used, but the ^ and $ anchors still force the whole input to match. The
            // domain is either bracketed dotted digits or dot-separated labels, and it ends in 2
            // to 4 letters or 1 to 3 digits.
            result = mPattern.matcher(input).find();
        }
        return result;
    }

    /**
     * 验证电话格式
     *
     * @param phone
     * @return
     */
    public static boolean checkPhone(String phone) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 38122,
                new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            // A looser check than checkingPhone: any 11 digits starting with 1 pass, with no rule
            // on the second digit.
            Pattern pattern = Pattern.compile("1\\d{10}"); // 校验手机号
            Matcher matcher = pattern.matcher(phone);
            return matcher.matches();
        }
    }

    /**
     * 页面转发
     *
     * @param context
     * @param cls
     */
    public static void redirectActivity(Context context, Class<?> cls) {
        if (!PatchProxy.proxy(new Object[]{context, cls}, null, changeQuickRedirect, true, 38123,
                new Class[]{Context.class, Class.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            // No task flags are added to the intent, so the context passed in should be an
            // Activity for startActivity to work.
            intent.setClass(context, cls);
            context.startActivity(intent);
        }
    }

    /**
     * MD5加密
     *
     * @param str 源字符串
     * @return 加密后的信息
     */
    public static String encodeByMD5(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38124,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (str == null) {
            return null;
        } else {
            try {
                // 加密工具
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // 加密
                digest.update(str.getBytes());
                return getFormattedText(digest.digest());
            } catch (Exception e) {
                // Any digest failure is rethrown unchecked, while null input returns null earlier
                // without hashing.
                throw new RuntimeException(e);
            }
        }
    }

    private static String getFormattedText(byte[] bytes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 38125,
                new Class[]{byte[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            int len = bytes.length;
            StringBuilder buf = new StringBuilder(len * 2);
            for (int j = 0; j < len; j++) {
                // The high nibble comes first, then the low one; the & 0x0f mask undoes sign
                // extension for negative bytes, so byte 0xA5 becomes "a5". The output is exactly
                // twice the input length.
                buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
                buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
            }
            return buf.toString();
        }
    }

    /**
     * 过滤连续点击
     *
     */
    public static boolean isFastDoubleClick() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38126, new Class[0],
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            // 与上次点击时间比较
            long time = System.currentTimeMillis();
            // Only a gap strictly between 0 and 1000 ms counts as fast, so a clock that moves
            // backward yields a non-positive gap and the click is accepted.
            long timeD = time - lastClickTime;
            // A fast click returns without updating lastClickTime, so gaps are measured from the
            // last accepted click: with clicks at 1000, 1500 and 2100 ms, the second is rejected
            // (500) and the third is accepted (1100).
            if (0 < timeD && timeD < 1000) {
                return true;
            }
            lastClickTime = time;
            return false;
        }
    }

    /**
     * 按分隔符拆分字符串
     */
    public static String[] StringAnalyTical(String Str, String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Str, str}, null, changeQuickRedirect, true, 38127,
                new Class[]{String.class, String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        } else {
            // StringTokenizer treats each character of the second argument as its own delimiter
            // and skips empty tokens: "a,,b;c" split on ",;" gives ["a", "b", "c"].
            StringTokenizer tokenizerArticles = new StringTokenizer(Str, str);
            // countTokens is read before any token is consumed, so the array is sized exactly for
            // the loop that fills it.
            String[] strArray = new String[tokenizerArticles.countTokens()];
            for (int i = 0; tokenizerArticles.hasMoreTokens(); i++) {
                strArray[i] = new String();
                strArray[i] = tokenizerArticles.nextToken();
            }
            return strArray;
        }
    }

    public static void telDialog(final Context mContext, final String phoneNo, String content, String cancelTxt, String confirmTxt, String title) {
        if (!PatchProxy.proxy(new Object[]{mContext, phoneNo, content, cancelTxt, confirmTxt, title}, null,
                changeQuickRedirect, true, 38128, new Class[]{Context.class, String.class, String.class, String.class,
                        String.class, String.class}, Void.TYPE).isSupported) {
            // The dialog is kept in a local variable, and both click listeners dismiss this same
            // dialog when clicked.
            final Dialog dialog = new Dialog(mContext, R.style.user_alert_dialog);
            dialog.setContentView(R.layout.user_dialog_alert);
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(24);
            TextView contentTV = (TextView) window.findViewById(R.id.tv_content);
            LinearLayout cancelLayout = (LinearLayout) window.findViewById(R.id.ll_cancel);
            LinearLayout sureLayout = (LinearLayout) window.findViewById(R.id.ll_sure);

            TextView canceTV = (TextView) window.findViewById(R.id.tv_cancel);
            TextView sureTv = (TextView) window.findViewById(R.id.tv_sure);

            contentTV.setText(content);
            canceTV.setText(cancelTxt);
            sureTv.setText(confirmTxt);
            // Only the confirm label is recolored, which visually sets it apart from the cancel
            // label.
            sureTv.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF7C33));
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    // Unlike the static helpers, this passes the listener instance and false to
                    // PatchProxy.proxy, because onClick is an instance method.
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38133, new Class[]{View.class},
                            Void.TYPE).isSupported) {
                        dialog.dismiss();
                    }
                }
            });
            sureLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38134, new Class[]{View.class},
                            Void.TYPE).isSupported) {
                        dialog.dismiss();
                        StatisticsHelper.clickEventByName(TrackingIds.TEL_DIALOG_SURE);
                        // ACTION_CALL places the call directly rather than opening the dialer, so
                        // the app must hold the Android CALL_PHONE permission; the click is
                        // recorded through StatisticsHelper before the call is started.
                        String phoneNumber = phoneNo;
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        mContext.startActivity(intent);
                    }
                }
            });

            // The window attributes are written back after the views are wired and before show(),
            // so the dialog opens full-width with a height that wraps its content.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.show();
        }
    }

    /**
     * 根据文件路径获取缩小采样后的图片
     *
     * @param url
     * @return
     */
    public static Bitmap getBitmapFromSd(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 38129,
                new Class[]{String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else {
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The first decode only fills outWidth and outHeight without allocating pixels;
                // the sample size is worked out from them, and the second decode then reads the
                // reduced bitmap.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(url, opts);
                // -1 disables the side-length bound and 128 * 128 = 16384 caps the pixel count. A
                // 1024x768 image gives an initial size of 7, which rounds up to 8, so it decodes
                // to 128x96.
                opts.inSampleSize = computeSampleSize(opts, -1, 128 * 128);
                opts.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(url, opts);
                return bitmap;
            } catch (Exception e) {
                // Failures are logged and return null, so callers must handle a null bitmap.
                SuningLog.e("Exception", e.getMessage());
                return null;
            }
        }
    }

    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)}, null,
                changeQuickRedirect, true, 38130, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE},
                Integer.TYPE);
        if (proxyResult.isSupported) {
            result = ((Integer) proxyResult.result).intValue();
        } else {
            int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
            // Sizes up to 8 are rounded up to a power of two (7 becomes 8, 3 becomes 4); larger
            // sizes are rounded up to a multiple of 8, so 13 becomes (13 + 7) / 8 * 8 = 16.
            if (initialSize <= 8) {
                // 取不小于initialSize的2的幂
                result = 1;
                while (result < initialSize) {
                    result <<= 1;
                }
            } else {
                result = (initialSize + 7) / 8 * 8;
            }
        }
        return result;
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)}, null,
                changeQuickRedirect, true, 38131, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE},
                Integer.TYPE);
        if (proxyResult.isSupported) {
            result = ((Integer) proxyResult.result).intValue();
        } else {
            double w = options.outWidth;
            double h = options.outHeight;
            // lowerBound is the smallest factor that keeps width times height under
            // maxNumOfPixels: for 1024x768 with 16384 that is ceil(sqrt(786432 / 16384)) =
            // ceil(6.93) = 7. A value of -1 disables this bound by making it 1.
            int lowerBound = (maxNumOfPixels == -1)
                    ? 1
                    : (int) Math.ceil(Math.sqrt(w * h /
                    maxNumOfPixels));
            // upperBound is the largest factor that keeps both sides at least minSideLength; with
            // -1 the bound is set to 128.
            int upperBound = (minSideLength == -1)
                    ? 128
                    : (int) Math.min(Math.floor(w / minSideLength),
                    Math.floor(h / minSideLength));

            if (upperBound < lowerBound) {
                // return the larger one when there is no overlapping zone.
                result = lowerBound;
            } else {
                // With both limits disabled the result is 1; with only the pixel limit it is
                // lowerBound; otherwise upperBound is used, provided it is not below lowerBound.
                result = ((maxNumOfPixels == -1) &&
                        (minSideLength == -1))
                        ? 1
                        : ((minSideLength == -1)
                        ? lowerBound
                        : upperBound);
            }
        }
        return result;
    }

    /**
     * construct URL object with given urlString
     *
     * @param urlString url
     * @return url对象
     */
    public static URL buildURL(String urlString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{urlString}, null, changeQuickRedirect, true, 38132,
                new Class[]{String.class}, URL.class);
        if (proxyResult.isSupported) {
            return (URL) proxyResult.result;
        } else {
            URL url = null;

            try {
                // A malformed string is logged and yields null rather than an exception, so
                // callers must null-check the returned URL.
                url = new URL(urlString);
            } catch (MalformedURLException e) {
                SuningLog.e("HttpUrlConnectionUtils buildURL", "MalformedURLException");
            }

            return url;
        }
    }

}
