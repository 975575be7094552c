/*
 * Static helpers for an Android app: time formatting and time differences, dp/px conversion,
 * bitmap scaling, sampled decoding and recycling, MD5 hex digests, network and telephony lookups,
 * app version queries, phone and email pattern checks, a double-click guard and a
 * confirm-then-call dialog. Every method, including the two click listeners, first passes its
 * arguments to PatchProxy.proxy with a changeQuickRedirect field. When the returned result reports
 * isSupported, the method returns that result instead of running its own body. The only mutable
 * state the helpers share is lastClickTime, which isFastDoubleClick reads and writes. Decoding
 * runs from getBitmapFromSd to computeSampleSize to computeInitialSampleSize, and encodeByMD5
 * relies on getFormattedText and HEX_DIGITS.
 */
package com.mivaro.mobile.psc.common.utils;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;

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

public class FunctionUtil {
    public static String getCurrentTime(String format) {
        // As in every method here, the proxy call comes first; only when isSupported is false does
        // the local formatting below run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, null, changeQuickRedirect, true, 32748, new Class[]{String.class}, String.class);
        if (result.isSupported) {
           return  (String) result.result;
        } else {
            Date date = new Date();
            // The pattern comes from the caller, and an invalid pattern makes the SimpleDateFormat
            // constructor throw IllegalArgumentException; the device default locale and time zone
            // apply.
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return sdf.format(date);
        }
    }

    public static String getCurrentTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32749, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // This default pattern puts two spaces between date and time, unlike the single space
            // used by formatTime, currentTime and the parser in getBetweenTime.
            return getCurrentTime("yyyy-MM-dd  HH:mm:ss");
        }
    }

    public static String getStandardTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 32750, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
            // Formats in GMT+0 rather than the device zone, so an input of 3600000 ms always shows
            // a time part of 01:00:00 whatever the phone's setting.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date date = new Date(time);
            sdf.format(date);
            return sdf.format(date);
        }
    }

    public static String formatTime(String time) {
        String currenttime2;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 32751, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (time == null) {
            return "";
        } else {
            // The input is a decimal count of epoch milliseconds; only null is turned into an
            // empty result, and a non-numeric string throws NumberFormatException.
            long m_time = Long.valueOf(time).longValue();
            String currenttime = "yyyy-MM-dd HH:mm:ss";
            // No locale or zone is given, so the default locale and the device time zone decide
            // the output.
            SimpleDateFormat sdf = new SimpleDateFormat(currenttime);
            Date date = new Date(m_time);
            currenttime2 = sdf.format(date).toString();
            return currenttime2;
        }
    }

    public static String currentTime() {
        String currenttime2;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32752, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Same output shape as getCurrentTime but with a single space between date and time,
            // so the result can be fed back to getBetweenTime.
            String currenttime = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(currenttime);
            long m_time = System.currentTimeMillis();
            Date date = new Date(m_time);
            currenttime2 = sdf.format(date).toString();
            return currenttime2;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 32753, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: density 2.75
        // and 10 dp give 27.5 + 0.5 = 28.0, so 28 px.
        return (int) ((dpValue * scale) + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 32754, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // The inverse: 28 px at density 2.75 gives 10.18 + 0.5 = 10.68, cast to 10 dp; because
        // both directions round, a round trip need not return the starting value.
        return (int) ((pxValue / scale) + 0.5f);
    }

    public static Bitmap zoomBitmap(Bitmap bitmap, float scale) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Float(scale)}, null, changeQuickRedirect, true, 32755, new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The same factor on both axes keeps the aspect ratio, so 0.5 on a 200x100 bitmap gives
        // 100x50.
        matrix.postScale(scale, scale);
        // Builds a new bitmap from the whole source with filtering on; the source is not recycled
        // here, so the caller still owns it.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static String getMD5Str(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 32756, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            // Hashes the UTF-8 bytes, so the digest of a given string does not depend on the
            // platform charset; a null str throws NullPointerException, which neither catch
            // handles.
            md5.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e1) {
        }
        byte[] digest = md5.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // digest[i] & 255 maps the signed byte to 0..255; values below 16 print as one hex
            // digit, so a "0" is prepended to keep two characters per byte, e.g. 0x0F becomes
            // "0f", giving 32 lowercase hex characters in all.
            if (Integer.toHexString(digest[i] & 255).length() == 1) {
                hexString.append("0").append(Integer.toHexString(digest[i] & 255));
            } else {
                hexString = hexString.append(Integer.toHexString(digest[i] & 255));
            }
        }
        return hexString.toString();
    }

    public static void recycle(Bitmap[] bmps) {
        if (PatchProxy.proxy(new Object[]{bmps}, null, changeQuickRedirect, true, 32757, new Class[]{Bitmap[].class}, Void.TYPE).isSupported) {
            return;
        }
        // A null array throws NullPointerException on length; null slots inside it are skipped.
        for (int i = 0; i < bmps.length; i++) {
            // Only live bitmaps are recycled and their slots set to null in the caller's array;
            // slots already recycled keep their reference.
            if (!(bmps[i] == null || bmps[i].isRecycled())) {
                bmps[i].recycle();
                bmps[i] = null;
            }
        }
    }

    public static NetworkInfo getActiveNetwork(Context pContext) {
        NetworkInfo networkInfo = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pContext}, null, changeQuickRedirect, true, 32758, new Class[]{Context.class}, NetworkInfo.class);
        if (result.isSupported) {
            return (NetworkInfo) result.result;
        } else if (pContext != null) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivity = (ConnectivityManager) pContext.getSystemService("connectivity");
            if (connectivity == null) {
                return null;
            }
            // The result may itself be null when no network is active, so callers see null for a
            // null context, a missing manager or no active network.
            networkInfo = connectivity.getActiveNetworkInfo();
            return networkInfo;
        } else {
            return networkInfo;
        }
    }

    public static String getLocalIpAddress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32759, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String ip = null;
        try {
            // Walks each interface and each of its addresses, leaving both loops through the
            // outloop label at the first non-loopback address, which may be IPv4 or IPv6 depending
            // on enumeration order.
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            outloop:
            while (en_netInterface.hasMoreElements()) {
                Enumeration<InetAddress> en_ip = en_netInterface.nextElement().getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    InetAddress addr = en_ip.nextElement();
                    if (!addr.isLoopbackAddress()) {
                        ip = addr.getHostAddress().toString();
                        break outloop;
                    }
                }
            }
        } catch (SocketException e) {
        }
        // Stays null when every address is loopback or when enumeration throws SocketException.
        return ip;
    }

    public static String getNetType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32760, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (context == null) {
            return null;
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            if (cm == null) {
                return null;
            }
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return null;
            }
            // Lowercasing lets the type name be compared against "mobile" and "wifi" regardless of
            // its case.
            String type = activeNetInfo.getTypeName().toLowerCase();
            if (TextUtils.isEmpty(type)) {
                return null;
            }
            // For mobile connections only the extra info decides: one of the four listed names
            // yields "wap", any other mobile connection yields null, and so does any type other
            // than wifi.
            if ("mobile".equals(type)) {
                String extra = activeNetInfo.getExtraInfo();
                extra = extra == null ? null : extra.toLowerCase();
                if (!TextUtils.isEmpty(extra) && ("cmwap".equals(extra) || "3gwap".equals(extra) || "uniwap".equals(extra) || "ctwap".equals(extra))) {
                    return "wap";
                }
                return null;
            } else if ("wifi".equals(type)) {
                return "wifi";
            } else {
                return null;
            }
        }
    }

    public static String[] getTimer(int[] timer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timer}, null, changeQuickRedirect, true, 32761, new Class[]{int[].class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Output has the same length as the input; each value below 10 gets a leading zero except
        // at index 3, which is left as is: {1, 5, 30, 7} gives "01", "05", "30", "7".
        String[] strings = new String[timer.length];
        for (int i = 0; i < strings.length; i++) {
            if (i != 3 && timer[i] < 10) {
                strings[i] = "0" + timer[i];
            } else {
                strings[i] = timer[i] + "";
            }
        }
        return strings;
    }

    public static long getBetweenTime(String time1, String time2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time1, time2}, null, changeQuickRedirect, true, 32762, new Class[]{String.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        long between = 0;
        try {
            // Both strings must fit "yyyy-MM-dd HH:mm:ss" with one space; any parse failure,
            // including null input, is swallowed and 0 is returned.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = formatter.parse(time1);
            // The result is time2 minus time1 in milliseconds, negative when time2 is earlier; two
            // times one hour apart give 3600000.
            between = formatter.parse(time2).getTime() - date1.getTime();
        } catch (Exception ignored) {
        }
        return between;
    }

    public static String getAppVersionCode(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 32763, new Class[]{Context.class}, String.class);
        if (result.isSupported) {  
            return (String) result.result;
        }
        String version = "";
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // The version code is returned as a decimal string, and an empty string when the
            // package lookup throws NameNotFoundException.
            version = packageInfo.versionCode + "";
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            return version;
        }
    }

    public static int getCurrentAppVersionCode(Context context) {
        int versionCode;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32764, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // -1 is what callers get when the package lookup throws NameNotFoundException.
        int versionCode2 = -1;
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionCode2;
        }
        return versionCode;
    }

    public static String getCurrentAppVersionName(Context context) {
        String versionName;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32765, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty string is returned when the package lookup throws NameNotFoundException.
        String versionName2 = "";
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionName2;
        }
        return versionName;
    }

    public static String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32766, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Uses the application singleton rather than a caller context; "phone" is the value of
        // Context.TELEPHONY_SERVICE.
        TelephonyManager telephonyManager = (TelephonyManager) SuningApplication.getInstance().getSystemService("phone");
        try {
            // Any exception from this call, including a NullPointerException when no
            // TelephonyManager was returned, yields an empty string.
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimOperatorName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32767, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unlike getDeviceId, nothing here is caught, so an exception from the lookup reaches the
        // caller.
        String subscriberId = ((TelephonyManager) context.getSystemService("phone")).getSubscriberId();
        if (subscriberId != null) {
            // Prefixes are tested in order and the first match wins; an unmatched prefix gets a
            // fourth fixed label and a null subscriber id a fifth.
            if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")) {
                return "\u79fb\u52a8";
            }
            if (subscriberId.startsWith("46001")) {
                return "\u8054\u901a";
            }
            if (subscriberId.startsWith("46003")) {
                return "\u7535\u4fe1";
            }
            return "\u5176\u4ed6";
        }
        return "\u65e0\u5361";
    }

    public static boolean checkingPhone(String phone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 32768, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Null and empty input are rejected before the regex runs.
        if (phone == null || "".equals(phone)) {
            return false;
        }
        // matches() requires the whole string to fit: a "1", then two characters from the
        // alternatives (3, 5, 8 or a literal '*' followed by a digit, or "47"), then exactly eight
        // digits, so valid input is 11 characters long.
        return Pattern.compile("(1(([358*][0-9])|(47)|[8][0126789]))\\d{8}$").matcher(phone).matches();
    }

    public static boolean checkingEmail(String email) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{email}, null, changeQuickRedirect, true, 32769, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Although find() is used, the ^ and $ anchors make the whole string fit: a local part of
        // letters, digits, underscore, hyphen or dot, then "@", then either a bracketed run of
        // three dotted number groups or one or more dot-ended labels, then 2-4 letters or 1-3
        // digits and an optional "]"; null throws NullPointerException.
        return Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$").matcher(email).find();
    }

    public static boolean checkPhone(String phone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 32770, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A looser check than checkingPhone: exactly 11 digits starting with 1; there is no null
        // guard, so null throws NullPointerException from matcher.
        Matcher ma = Pattern.compile("1\\d{10}").matcher(phone);
        return ma.matches();
    }

    public static void redirectActivity(Context mContext, Class<?> activityClass) {
        if (PatchProxy.proxy(new Object[]{mContext, activityClass}, null, changeQuickRedirect, true, 32771, new Class[]{Context.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // Explicit intent by class with no extras or flags, so the activity starts in the caller's
        // task.
        Intent intent = new Intent();
        intent.setClass(mContext, activityClass);
        mContext.startActivity(intent);
    }

    public static String encodeByMD5(String originString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originString}, null, changeQuickRedirect, true, 32772, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null input returns null rather than throwing.
        if (originString == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() without a charset uses the platform default, so for non-ASCII text this
            // may differ from getMD5Str, which always hashes UTF-8; for ASCII input both give the
            // same 32-character lowercase hex string.
            md.update(originString.getBytes());
            return getFormattedText(md.digest());
        } catch (Exception e) {
            // Any failure, including a missing MD5 algorithm, is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    private static String getFormattedText(byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 32773, new Class[]{byte[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int len = bytes.length;
        // Each byte becomes exactly two hex characters, so a capacity of len * 2 avoids resizing.
        StringBuilder buf = new StringBuilder(len * 2);
        for (int j = 0; j < len; j++) {
            // Shifting the signed byte right sign-extends it, and & 15 keeps just the high nibble:
            // byte 0xA7 (-89) gives 10, so 'a', then the low nibble 7, so "a7".
            buf.append(HEX_DIGITS[(bytes[j] >> 4) & 15]);
            buf.append(HEX_DIGITS[bytes[j] & 15]);
        }
        return buf.toString();
    }

    /**
     * Lowercase digits indexed by nibble value 0..15 in getFormattedText.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final String TAG = FunctionUtil.class.getSimpleName();
    /**
     * Time in milliseconds of the last click that was let through; it starts at 0, so the first
     * call always returns false.
     */
    private static long lastClickTime;
    private static String signKey = "YOUR_SIGN_KEY";

    public static boolean isFastDoubleClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32774, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only a gap of 1..999 ms counts as a fast click; a zero or negative gap, or one of 1000
        // ms or more, is accepted and becomes the new reference. Accepted at 5000, a call at 5300
        // returns true and keeps 5000, a call at 6000 returns false and stores 6000; blocked
        // clicks never move the reference.
        if (0 >= timeD || timeD >= 1000) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    public static String[] StringAnalyTical(String source, String spicl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, spicl}, null, changeQuickRedirect, true, 32775, new Class[]{String.class, String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Each character of spicl is a separate delimiter and empty tokens are dropped: "a,,b;c"
        // with ",;" gives {"a", "b", "c"}.
        StringTokenizer st = new StringTokenizer(source, spicl);
        // countTokens sizes the array before iteration, so the loop fills every slot exactly once.
        String[] result2 = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            result2[i] = new String();
            result2[i] = st.nextToken();
            i++;
        }
        return result2;
    }

    private static Dialog dialog;
    private static ProgressDialog mLoadingPD = null;

    public static void telDialog(Context mContext, final String phone_no, String message, String content_left, String content_right, String contentPhone) {
        if (PatchProxy.proxy(new Object[]{mContext, phone_no, message, content_left, content_right, contentPhone}, null, changeQuickRedirect, true, 32776, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept in a local variable, so both click listeners dismiss this same dialog.
        final Dialog dialog = new Dialog(mContext, R.style.alert_dialog);
        // dialog_alert must contain tv_content, ll_cancel, ll_sure, tv_cancel and tv_sure; they
        // are looked up through the window below, and a missing id would make the setText calls
        // throw.
        dialog.setContentView(R.layout.dialog_alert);
        // Touching outside closes the dialog like the cancel button, with no tracking event and no
        // call.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(24);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        LinearLayout ll_cancel = (LinearLayout) window.findViewById(R.id.ll_cancel);
        LinearLayout ll_sure = (LinearLayout) window.findViewById(R.id.ll_sure);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
        tv_content.setText(message);
        tv_cancel.setText(content_left);
        tv_sure.setText(content_right);
        // Only the confirm label is recoloured, which sets it apart from the cancel label.
        tv_sure.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF7C33));
        ll_cancel.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The listener passes this and false to PatchProxy and uses its own static
                // changeQuickRedirect, not the outer class's field.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32781, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        ll_sure.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32782, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
               // The dialog closes before the click is recorded and the call screen starts, so it
               // is not left on screen behind the new activity.
               dialog.dismiss();
                // Records the confirm click under TrackingCodes.contactServiceReason before
                // dialling.
                StatisticsToolsUtil.setClickEvent(TrackingCodes.contactServiceReason);
                String phoneNumber = phone_no;
                // ACTION_CALL places the call directly rather than opening the dialer, which on
                // Android requires the CALL_PHONE permission; phone_no is appended after "tel:"
                // without escaping.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                mContext.startActivity(intent);
            }
        });
        // Width and height are applied after the content view is set and before show, so the
        // dialog spans the screen width and wraps its content height.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();

    }

    public static Bitmap getBitmapFromSd(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 32777, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap bitmap = null;
        BitmapFactory.Options opts = null;
        try {
            opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass only fills opts.outWidth and opts.outHeight
            // without allocating pixels, giving computeSampleSize the source size.
            bitmap = BitmapFactory.decodeFile(path, opts);
            // -1 turns off the minimum-side limit and 16384 caps the pixel count; a 4000x3000 file
            // gets a sample size of 32.
            opts.inSampleSize = computeSampleSize(opts, -1, 16384);
            opts.inJustDecodeBounds = false;
            // The second pass decodes with the computed sample size; the result may be null for an
            // undecodable file, and any exception is logged and turned into null.
            bitmap = BitmapFactory.decodeFile(path, opts);
            return bitmap;
        } catch (Exception e) {
            SuningLog.e("Exception", e.getMessage());
            return null;
        }
    }

    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int roundedSize;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)}, null, changeQuickRedirect, true, 32778, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        // Up to 8 the size is rounded up to a power of two (5 goes 1, 2, 4, 8, so 8); above 8 it
        // is rounded up to a multiple of 8 (28 gives (28 + 7) / 8 = 4, so 32).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = ((initialSize + 7) / 8) * 8;
        }
        return roundedSize;
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)}, null, changeQuickRedirect, true, 32779, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        // lowerBound is the smallest whole factor s with (w / s) * (h / s) at most maxNumOfPixels:
        // 4000x3000 and 16384 give sqrt(12000000 / 16384) = sqrt(732.4) = 27.06, rounded up to 28;
        // -1 means no pixel cap, so 1.
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt((w * h) / ((double) maxNumOfPixels)));
        // upperBound is the largest factor that keeps both sides at least minSideLength; -1 means
        // no side limit, and 128 is used instead.
        int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(w / ((double) minSideLength)), Math.floor(h / ((double) minSideLength)));
        // When the two bounds conflict, the pixel cap wins over the minimum side.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        // With only a pixel cap this is lowerBound (28 in the 4000x3000 case); once minSideLength
        // is set, upperBound is used.
        return minSideLength == -1 ? lowerBound : upperBound;
    }

    public static URL buildURL(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 32780, new Class[]{String.class}, URL.class);
        if (result.isSupported) {
            return (URL) result.result;
        }
        try {
            // Parsed by java.net.URL; a malformed string or unknown protocol is logged and returns
            // null instead of throwing.
            return new URL(url);
        } catch (MalformedURLException e) {
            SuningLog.e("HttpUrlConnectionUtils buildURL", "MalformedURLException");
            return null;
        }
    }
    /**
     * Static field passed to every PatchProxy.proxy call in the class's own methods; the two
     * anonymous listeners each declare their own.
     */
    public static  ChangeQuickRedirect changeQuickRedirect;
}
