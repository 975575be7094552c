/*
 * Static helpers used across the app's screens. They cover blank checks on objects, strings,
 * collections and numbers, and decimal arithmetic on numeric strings, most of it rounded to two
 * places. They also turn compact digit date strings such as yyyyMMddHHmmss into display forms, run
 * regex checks for input fields, and wrap Android calls for the version name, device id, Code 128
 * barcodes, list height, status bar and cookies. Every method except isNull, chartYHeight and
 * dealNull first passes its arguments, the shared changeQuickRedirect field and its own integer to
 * PatchProxy.proxy, and returns that result when isSupported is set. Many formatters rely on
 * isNullOrZeroLenght, so changing its blank rule changes them too.
 */
package com.mivaro.mobile.psc.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The class is final and holds only static members. The suppression covers the many
 * SimpleDateFormat instances built without a locale, which format with the device's default locale
 * and time zone.
 */
@SuppressLint("SimpleDateFormat")
public final class GeneralUtils {

    /**
     * Passed to every PatchProxy.proxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取400*400像素图片
     */
    public static String get400PixelsImage(String imgUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imgUrl}, null, changeQuickRedirect, true, 32796, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return ImageURIBuilder.getSpellImageUrl(imgUrl, "400", "400");
    }

    /**
     * method : isNull 说明：判空
     */
    public static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * method : isNotNull 说明：非空
     */
    public static boolean isNotNull(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 32797, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return !isNull(object);
    }

    /**
     * method : isNullOrZeroLenght 说明：判断字符串是否为空字符或者zeroLength
     */
    public static boolean isNullOrZeroLenght(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 32798, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Trims before comparing, so a whitespace-only string such as "   " counts as blank, and
        // so does null.
        return str == null || "".equals(str.trim());
    }

    /**
     * method : isNotNullOrZeroLenght 说明：判断字符串不是空字符或者zeroLength
     */
    public static boolean isNotNullOrZeroLenght(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 32799, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return !isNullOrZeroLenght(str);
    }

    public static boolean isNullOrZeroSize(Collection<? extends Object> collection) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 32800, new Class[]{Collection.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The null check comes first, so isEmpty is never called on a null collection.
        return isNull(collection) || collection.isEmpty();
    }

    public static boolean isNotNullOrZeroSize(Collection<? extends Object> collection) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 32801, new Class[]{Collection.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return !isNullOrZeroSize(collection);
    }

    public static boolean isNullOrZero(Number number) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{number}, null, changeQuickRedirect, true, 32802, new Class[]{Number.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // intValue truncates toward zero, so any fraction strictly between -1 and 1, such as 0.5
        // or -0.9, also counts as zero.
        return isNull(number) || number.intValue() == 0;
    }

    public static boolean isNotNullOrZero(Number number) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{number}, null, changeQuickRedirect, true, 32803, new Class[]{Number.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return !isNullOrZero(number);
    }

    public static String getRightNowDateString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32804, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The locale argument does not change the instant, which is always the current time. The
        // all-digit pattern formats it in the default time zone as 14 digits.
        Date rightNow = Calendar.getInstance(Locale.CHINA).getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(rightNow);

    }

    public static Date getRightNowDateTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32805, new Class[0], Date.class);
        if (proxyResult.isSupported) {
            return (Date) proxyResult.result;
        }
        // Gets the current time through the same pattern that compare_date uses for its inputs.
        Date rightNow = Calendar.getInstance(Locale.CHINA).getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateStr = sdf.format(rightNow);
        Date datetime = null;
        try {
            // The format-then-parse round trip drops the milliseconds, so the result is now
            // truncated to whole seconds. If parsing ever failed, the method would return null.
            datetime = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datetime;

    }

    /**
     * 比较开始时间和结束时间和系统当前时间，当前时间在两者之间返回1，否则返回-1
     */
    public static int compare_date(String DATE1, String DATE2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{DATE1, DATE2}, null, changeQuickRedirect, true, 32806, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A null start, or an empty one (checked next), always gives -1 without looking at DATE2.
        if (DATE1 == null) {
            return -1;
        }
        if (!DATE1.equals("")) {
            Date dt1 = null;
            Date dt2 = null;
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                // Both strings must use the 14-digit yyyyMMddHHmmss pattern. A ParseException from
                // either one returns -1. The formatter is lenient by default, so out-of-range
                // fields roll over instead of failing.
                dt1 = df.parse(DATE1);
                dt2 = df.parse(DATE2);
            } catch (ParseException e) {
                e.printStackTrace();
                return -1;
            }
            // Both bounds are inclusive: it returns 1 when start <= now <= end, compared to the
            // second. A start later than the end always gives -1.
            if (dt1.getTime() > getRightNowDateTime().getTime() || dt2.getTime() < getRightNowDateTime().getTime()) {
                return -1;
            } else {
                return 1;
            }
        }
        return -1;
    }

    /****************************************
     * 四舍五入保留两位小数
     *********************************************/
    public static String retained2SignificantFigures(String figures) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{figures}, null, changeQuickRedirect, true, 32807, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // HALF_UP rounding to scale 2. "2.345" becomes "2.35", and "2" is padded to "2.00". Text
        // that isn't a number throws an uncaught NumberFormatException from the BigDecimal
        // constructor.
        BigDecimal bigDecimal = new BigDecimal(figures);
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).toString();
    }

    public static String subtract(String figures1, String figures2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{figures1, figures2}, null, changeQuickRedirect, true, 32808, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        BigDecimal bigDecimal1 = new BigDecimal(figures1);
        BigDecimal bigDecimal2 = new BigDecimal(figures2);


        // Exact BigDecimal subtraction, then rounding. "10" minus "3.456" is 6.544, which gives
        // "6.54". The result is negative when figures2 is larger.
        return bigDecimal1.subtract(bigDecimal2).setScale(2, RoundingMode.HALF_UP).toString();
    }

    public static String add(String figures1, String figures2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{figures1, figures2}, null, changeQuickRedirect, true, 32809, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        BigDecimal bigDecimal1 = new BigDecimal(figures1);
        BigDecimal bigDecimal2 = new BigDecimal(figures2);


        // "1.005" plus "2" is 3.005, which rounds HALF_UP to "3.01". Because BigDecimal is exact,
        // there is no binary floating-point error before the rounding.
        return bigDecimal1.add(bigDecimal2).setScale(2, RoundingMode.HALF_UP).toString();
    }

    public static String addInt(String figures1, String figures2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{figures1, figures2}, null, changeQuickRedirect, true, 32810, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        BigDecimal bigDecimal1 = new BigDecimal(figures1);
        BigDecimal bigDecimal2 = new BigDecimal(figures2);

        // No setScale here, so the result keeps the larger input scale: "1.5" plus "2" gives
        // "3.5", and "3" plus "4" gives "7".
        return bigDecimal1.add(bigDecimal2).toString();
    }

    public static String multiply(String figures1, String figures2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{figures1, figures2}, null, changeQuickRedirect, true, 32811, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        BigDecimal bigDecimal1 = new BigDecimal(figures1);
        BigDecimal bigDecimal2 = new BigDecimal(figures2);


        // "1.25" times "3" is 3.75, which stays "3.75". "0.333" times "3" is 0.999, which rounds
        // to "1.00".
        return bigDecimal1.multiply(bigDecimal2).setScale(2, RoundingMode.HALF_UP).toString();
    }

    public static String divide(String figures1, String figures2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{figures1, figures2}, null, changeQuickRedirect, true, 32812, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        BigDecimal bigDecimal1 = new BigDecimal(figures1);
        BigDecimal bigDecimal2 = new BigDecimal(figures2);
        // Divides straight to scale 2 with HALF_UP, so no exact quotient is needed: "10" divided
        // by "3" gives "3.33". A zero divisor throws ArithmeticException.
        return bigDecimal1.divide(bigDecimal2, 2, RoundingMode.HALF_UP).toString();
    }

    public static String dividePoint1(String figures1, String figures2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{figures1, figures2}, null, changeQuickRedirect, true, 32813, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        BigDecimal bigDecimal1 = new BigDecimal(figures1);
        BigDecimal bigDecimal2 = new BigDecimal(figures2);
        // Same as divide but to one decimal place. convertToKm uses it: "1234" divided by "1000"
        // is 1.234, which gives "1.2".
        return bigDecimal1.divide(bigDecimal2, 1, RoundingMode.HALF_UP).toString();
    }

    /***
     * 时间到日
     */
    public static String splitTodate(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 32814, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Only an input of exactly 14 characters is reformatted. Null, blank or any other length
        // is returned unchanged, so callers may get null back.
        if (isNullOrZeroLenght(date) || date.length() != 14) {
            return date;
        }

        // Takes positions 0–3, 4–5 and 6–7, so "12345678901234" becomes "1234-56-78".
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    /**
     * 时间到分
     */
    public static String splitToMinute(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 32815, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isNullOrZeroLenght(date) || date.length() != 14) {
            return date;
        }

        // "12345678901234" becomes "1234-56-78 90:12". The seconds digits are dropped.
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + " "
                + date.substring(8, 10) + ":" + date.substring(10, 12);
    }

    /**
     * 时间到秒
     */
    public static String splitToSecond(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 32816, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isNullOrZeroLenght(date) || date.length() != 14) {
            return date;
        }
        // Every one of the 14 digits is kept: "12345678901234" becomes "1234-56-78 90:12:34".
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + " "
                + date.substring(8, 10) + ":" + date.substring(10, 12) + ":" + date.substring(12, 14);
    }

    public static String splitToSecondAnother(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 32817, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isNullOrZeroLenght(date) || date.length() != 14) {
            return date;
        }
        StringBuilder sb = new StringBuilder();
        // Same split as splitToSecond but with dots in the date part, so "12345678901234" becomes
        // "1234.56.78 90:12:34".
        sb.append(date.substring(0, 4)).append(".").append(date.substring(4, 6)).append(".")
                .append(date.substring(6, 8)).append(" ").append(date.substring(8, 10)).append(":")
                .append(date.substring(10, 12)).append(":").append(date.substring(12, 14));
        return sb.toString();
    }

    public static String splitToSecondCoupon(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 32818, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isNullOrZeroLenght(date) || date.length() != 14) {
            return date;
        }
        StringBuilder sb = new StringBuilder();
        // Only the date part of a 14-character input is kept, dot-separated: "12345678901234"
        // becomes "1234.56.78".
        sb.append(date.substring(0, 4)).append(".").append(date.substring(4, 6)).append(".")
                .append(date.substring(6, 8));
        return sb.toString();
    }

    public static String hourMinute(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 32819, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Accepts any length of 12 or more, not just 14, and reads the hour and minute from
        // positions 8–11. "123456789012" becomes "90:12".
        if (isNullOrZeroLenght(date) || date.length() < 12) {
            return date;
        }
        date = date.substring(8, 10) + ":" + date.substring(10, 12);
        return date;
    }

    /***
     * 时间到日
     */
    public static String splitToDapengdate(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 32820, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Requires exactly 12 characters, unlike the 14 that splitTodate needs, but emits only the
        // first eight as a dashed date.
        if (isNullOrZeroLenght(date) || date.length() != 12) {
            return date;
        }

        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    public static String splitToCard(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 32821, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isNullOrZeroLenght(date) || date.length() != 8) {
            return date;
        }
        // Needs exactly eight characters and drops the first two, so "12345678" becomes
        // "34/56/78".
        return date.substring(2, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
    }

    /**
     * 首页标题超过16个字截断
     */
    public static String placeForTitle(String title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, null, changeQuickRedirect, true, 32822, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Titles over 16 characters keep 15 and gain "...", so a 17-character title comes back 18
        // characters long. A whitespace-only title skips the check and is returned as is.
        if (isNotNullOrZeroLenght(title) && title.length() > 16) {
            return title.substring(0, 15) + "...";
        }
        return title;
    }

    /**
     * 首页公告超过22个字截断
     */
    public static String placeForMessage(String title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, null, changeQuickRedirect, true, 32823, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Messages over 22 characters keep 21 and gain "...", so a 23-character input comes back
        // 24 long.
        if (isNotNullOrZeroLenght(title) && title.length() > 22) {
            return title.substring(0, 21) + "...";
        }
        return title;
    }

    /**
     * 店铺机构码规范
     */
    public static String standard(String compyFkid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{compyFkid}, null, changeQuickRedirect, true, 32824, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null argument fails in the StringBuffer constructor.
        StringBuffer sb = new StringBuffer(compyFkid);
        int length = sb.length();
        // Right-pads with zeros up to nine characters: "12345" becomes "123450000".
        if (length < 9) {
            for (int i = length; i < 9; i++) {
                sb = sb.append("0");
            }
        }
        // Longer codes are cut to their first nine characters. Exactly nine passes through
        // untouched.
        if (length > 9) {
            sb.delete(9, length);
        }
        return sb.toString();
    }

    /**
     * 大于1000m的单位转换成 km
     */
    public static String convertToKm(String distance) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{distance}, null, changeQuickRedirect, true, 32825, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The test counts characters, not value: "850" is returned as meters text, while "1234"
        // becomes "1.2". A decimal such as "999.5" has five characters and becomes "1.0".
        if (distance.length() < 4) {
            return distance;
        }
        return dividePoint1(distance, "1000");
    }

    public static String splitToDay(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 32826, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isNullOrZeroLenght(date) || date.length() != 8) {

            return date;
        }
        date = date.substring(6, 8);
        // The string compare is greater than zero only when the day's first digit is '0', so "05"
        // becomes "5". "10" compares equal and "31" compares lower, so both keep two digits.
        if ("10".compareToIgnoreCase(date) > 0) {
            date = date.substring(1, 2);
        }
        return date;
    }

    public static String getLastMonth(String nowdate, int year, int month, int day)
            throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nowdate, new Integer(year), new Integer(month), new Integer(day)}, null, changeQuickRedirect, true, 32827, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // Parsing "yyyy-MM" puts the start on day 1 of that month, so any day offset counts
            // from the first.
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");
            Date rightNow = dft.parse(nowdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(rightNow);
            // Offsets apply in the order year, month, day, each as a separate Calendar.add. With
            // month = -1 and day = 0 the result is the previous month. A day of -1 also lands in
            // the previous month, because it starts from day 1.
            cal.add(Calendar.YEAR, year);
            cal.add(Calendar.MONTH, month);
            cal.add(Calendar.DAY_OF_MONTH, day);

            dft = new SimpleDateFormat("yyyy-MM");
            String time = dft.format(cal.getTime());
            Date date = dft.parse(time);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
            // Parse and other failures are logged and rethrown as a plain Exception carrying only
            // the original message.
            throw new Exception(e.getMessage());
        }
    }

    public static String getLastDay(String nowdate, int year, int month, int day)
            throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nowdate, new Integer(year), new Integer(month), new Integer(day)}, null, changeQuickRedirect, true, 32828, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
            Date rightNow = dft.parse(nowdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(rightNow);
            cal.add(Calendar.YEAR, year);
            cal.add(Calendar.MONTH, month);
            // Calendar.add clamps the day when a month is shorter. Adding one month to day 31
            // gives the last day of the next month, before the day offset is applied.
            cal.add(Calendar.DAY_OF_MONTH, day);

            dft = new SimpleDateFormat("yyyy-MM-dd");
            String time = dft.format(cal.getTime());
            Date date = dft.parse(time);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }

    public static int daysBetween(String smdate, String bdate) throws ParseException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{smdate, bdate}, null, changeQuickRedirect, true, 32829, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(bdate));
        long time2 = cal.getTimeInMillis();
        // Both dates parse at midnight, and the quotient is rounded to whole days. The result is
        // negative when bdate is earlier.
        long between_days = Math.round((time2 - time1) / (1000d * 3600 * 24));

        // Goes through a string to narrow the long. A day count beyond the int range would throw
        // NumberFormatException.
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 说明：条形图Y的坐标
     */
    public static double chartYHeight(int integer, double maxValueResult, double minValueResult, double height) {
        // Compares the int with the double minimum and returns 0 when they are equal. Otherwise,
        // with max 100, min 20, height 300 and integer 40, the result is 80 × 300 / 40 = 600. This
        // is double arithmetic, so integer 0 gives Infinity rather than an exception.
        if (integer == minValueResult) {
            return 0;
        } else {
            return ((maxValueResult - minValueResult) * height / integer);
        }
    }

    public static String splitToDoubuangDate(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 32830, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Treats the input as epoch milliseconds and prints it in the default time zone as 14
        // digits. Non-numeric text throws NumberFormatException.
        long longTime = Long.parseLong(date);
        Date d = new Date(longTime);
        return sdf.format(d);
    }

    public static String getVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32831, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // 版本名
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        // Returns "" when the package lookup throws NameNotFoundException, and otherwise whatever
        // versionName holds.
        return versionName;

    }

    /**
     * 邮箱测试
     */
    public static boolean isEmail(String email) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{email}, null, changeQuickRedirect, true, 32832, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The local part allows letters, digits, underscore, hyphen and dot. The domain is either
        // dotted labels ending in 2–4 letters, or a bracketed numeric form with up to three digits
        // per part. A null email throws from matcher.
        Pattern p = Pattern
                .compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");

        return p.matcher(email).matches();
    }

    /**
     * 有效手机号验证
     */
    public static boolean isTel(String tel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tel}, null, changeQuickRedirect, true, 32833, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // Exactly 11 digits with any leading digit. isValidPhoneNum adds the leading-1 rule and a
        // null/empty guard.
        Pattern p = Pattern.compile("^[0-9]{11}$");
        return p.matcher(tel).matches();

    }

    public static boolean isPost(String post) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{post}, null, changeQuickRedirect, true, 32834, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // 0开头或者不是6位数字的代表不是邮编
        Pattern p = Pattern.compile("^[1-9][0-9]{5}$");
        return p.matcher(post).matches();
    }


    public static boolean IsPassword(String password) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{password}, null, changeQuickRedirect, true, 32835, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // From 6 to 20 characters drawn only from ASCII letters, digits and underscore. A null
        // password throws from matcher.
        Pattern p = Pattern.compile("^[A-Za-z0-9_]{6,20}$");
        return p.matcher(password).matches();
    }

    public static boolean IsPasswordDigit(String password) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{password}, null, changeQuickRedirect, true, 32836, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // 空格符不让输入
        Pattern p = Pattern.compile("^[^ ]{6,20}$");
        // The class excludes only the ASCII space, so tabs, symbols and non-ASCII characters all
        // pass if the length is 6–20.
        return p.matcher(password).matches();
    }

    public static boolean Iscertificate(String certificate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{certificate}, null, changeQuickRedirect, true, 32837, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        Pattern p = Pattern.compile("[0-9]{17}([0-9]|[xX])");
        // matches() requires the whole string: 17 digits followed by a digit or x/X, 18 characters
        // in all.
        return p.matcher(certificate).matches();
    }

    public static String getDeviceId(Context ctx) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 32838, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns whatever the telephony service reports, which may be null on devices without
        // telephony.
        return tm.getDeviceId();
    }

    public static String twoDimensionCode(String code) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 32839, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String path = code.trim();
        String extend = "";
        // lastIndexOf returns -1 when there is no slash, so position becomes 0 and the whole
        // trimmed string is used as the file name.
        int position = path.lastIndexOf("/") + 1;
        String filename = path.trim().substring(position, path.length());
        if (filename.contains(".")) {
            // Only the text before the first dot is returned: "a/b/QR123.png" gives "QR123". A
            // name with no dot gives "".
            String[] file = filename.trim().split("\\.");
            extend = file[0];
        }
        return extend;
    }

    /**
     * 时间到日
     */
    public static String splitdateToCard(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 32840, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Accepts eight or more characters and formats the first eight, so a 14-digit string works
        // here too, unlike splitTodate.
        if (isNullOrZeroLenght(date) || date.length() < 8) {
            return date;
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    /**
     * 时分规范，HHmm转为HH:mm
     */
    public static String splitdateToSeller(String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 32841, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isNullOrZeroLenght(date) || date.length() < 4) {
            return date;
        }
        // Uses the first four characters only: "0930" becomes "09:30", and "093015" also becomes
        // "09:30".
        return date.substring(0, 2) + ":" + date.substring(2, 4);
    }

    /**
     * 生产条形码，flag决定条码颜色
     *
     * @throws WriterException
     */
    public static Bitmap CreateOneDCode(String contents, int width, int height, String flag) throws WriterException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contents, new Integer(width), new Integer(height), flag}, null, changeQuickRedirect, true, 32842, new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap bitmap = null;
        // The writer may return a matrix larger than requested to fit the encoded bars, so the
        // loop uses the matrix's own size.
        BitMatrix matrix = new MultiFormatWriter().encode(contents,
                BarcodeFormat.CODE_128, width, height);
        width = matrix.getWidth();
        height = matrix.getHeight();
        // Java zero-fills new int arrays, and ARGB 0 is fully transparent, so only bar pixels are
        // painted and the gaps stay transparent.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // The pixels are row-major (index y * width + x). Flag strings other than "0",
                    // "1" or "2", including null, give opaque black bars.
                    if ("0".equals(flag)) {
                        pixels[y * width + x] = 0xff0F4F91;//深蓝色
                    } else if ("1".equals(flag)) {
                        pixels[y * width + x] = 0xff6A3706;//棕色
                    } else if ("2".equals(flag)) {
                        pixels[y * width + x] = 0xff48106D;//紫色
                    } else {
                        pixels[y * width + x] = 0xff000000;
                    }

                }
            }
        }

        // ARGB_4444 keeps four bits per channel, so the three custom colors are stored at reduced
        // precision.
        bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 展示当前屏幕的宽和高
     **/
    public static DisplayMetrics getScreenDisplay(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32843, new Class[]{Context.class}, DisplayMetrics.class);
        if (proxyResult.isSupported) {
            return (DisplayMetrics) proxyResult.result;
        }
        Resources resources = context.getResources();
        // Returns the Resources display metrics, which hold the width, height and density of the
        // display.
        return resources.getDisplayMetrics();
    }

    /**
     * 处理null
     **/
    public static String dealNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * 个人中心时间规范
     */
    public static String personCenterSplitdate(String time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 32844, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isNullOrZeroLenght(time) || time.length() < 8) {
            return time;
        }

        return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
    }

    /**
     * 解决ScrollView嵌套ListView不显示全的问题
     */
    public static void setListViewHeightBasedOnChildrenExtend(ListView listView) {
        if (PatchProxy.proxy(new Object[]{listView}, null, changeQuickRedirect, true, 32845, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no adapter there is nothing to measure, and the list height is left alone.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        View listItem = null;
        // AT_MOST caps each row at the list's current width. Before the list has been laid out,
        // getWidth() is 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(
                listView.getWidth(), View.MeasureSpec.AT_MOST);

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous item is passed back as the convertView, so an adapter that recycles
            // views measures one view repeatedly.
            listItem = listAdapter.getView(i, listItem, listView);
            // Layout params are set only on the first view. A recycled view keeps them, and
            // measuring a view that has none can fail.
            if (i == 0) {
                // 计算子项View的宽高
                listItem.setLayoutParams(new ViewGroup.LayoutParams(
                        desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A height spec of 0 is UNSPECIFIED with size 0, so each row reports its full wrapped
            // height.
            listItem.measure(desiredWidth, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds dividers only between rows: three rows of 100 px with a 2 px divider give 300 + 2 ×
        // 2 = 304. An empty adapter gives 0.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
        // Asks for a new layout pass so the fixed height takes effect, for example inside a
        // scrolling parent.
        listView.requestLayout();
    }

    /**
     * 全角转换为半角
     */
    public static String ToDBC(String input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 32846, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is U+3000, the ideographic space, which maps to the ASCII space 32.
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 团购分享商品详情时间规范
     */
    public static String splitdateToGroup(String time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 32847, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Needs at least 12 characters and reads through the minutes: "123456789012" becomes
        // "1234.56.78 90:12".
        if (isNullOrZeroLenght(time) || time.length() < 12) {
            return time;
        }

        return time.substring(0, 4) + "." + time.substring(4, 6) + "." + time.substring(6, 8) + " "
                + time.substring(8, 10) + ":" + time.substring(10, 12);
    }

    /**
     * 分秒到秒规范
     */
    public static String splitMinuteToComment(String time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 32848, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Same output as splitToSecond, but any length of 14 or more is accepted and extra
        // characters are ignored.
        if (isNullOrZeroLenght(time) || time.length() < 14) {
            return time;
        }

        return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
                + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14);
    }

    /**
     * 验证手机号
     */
    public static boolean isValidPhoneNum(String phoneNum) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phoneNum}, null, changeQuickRedirect, true, 32849, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String regex = "^1\\d{10}$";
        Pattern p = Pattern.compile(regex);
        // The empty check runs first, so null returns false instead of reaching the matcher. The
        // pattern requires 11 digits starting with 1.
        return !TextUtils.isEmpty(phoneNum) && p.matcher(phoneNum).matches();
    }

    /**
     * 两位小数精度处理，amount除以scale后保留两位小数
     */
    public static String formatDoubleReservedTwo(String amount, int scale) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{amount, new Integer(scale)}, null, changeQuickRedirect, true, 32850, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "";

        try {
            if (isNotNullOrZeroLenght(amount)) {
                // Divides as double, so "1234" with scale 100 gives "12.34". String.format uses
                // the default locale, so the decimal separator may be a comma. A scale of 0 yields
                // "Infinity" or "NaN" text, not an exception.
                result = String.format("%.2f", Double.valueOf(amount) / scale);
            }
        } catch (NumberFormatException e) {
            // Non-numeric text is logged here. Any other Throwable is swallowed, and the caller
            // gets "".
            e.printStackTrace();
        } catch (Throwable e) {
            // 其余异常忽略，返回空串
        }

        return result;
    }

    public static String formatDoubleReservedTwo(String amount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{amount}, null, changeQuickRedirect, true, 32851, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "";

        try {
            if (isNotNullOrZeroLenght(amount)) {
                // Blank input skips formatting and returns "". "3" becomes "3.00".
                result = String.format("%.2f", Double.valueOf(amount));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // 其余异常忽略，返回空串
        }

        return result;
    }

    /**
     * 两位小数精度处理
     */
    public static String formatDoubleReservedTwo(double amount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(amount)}, null, changeQuickRedirect, true, 32852, new Class[]{Double.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "";
        try {
            // Formats the primitive directly, so the result is never empty for ordinary values.
            // NaN and infinity print as their text names.
            result = String.format("%.2f", amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // 其余异常忽略，返回空串
        }
        return result;
    }

    /**
     * @param pattern 格式转换字符串 例如："yyyyMMddHHmmss"，按本地时区解析
     * @return 时间戳
     */
    public static String date2TimeStamp(String date, String pattern) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date, pattern}, null, changeQuickRedirect, true, 32853, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // The locale only affects textual fields such as month names. Digit-only patterns
            // parse in the default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            // Returns epoch milliseconds as decimal text. Null input, a bad pattern or unparseable
            // text is logged and gives "".
            long time = sdf.parse(date).getTime();
            return String.valueOf(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getLocalIpAddress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32854, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // Walks the interfaces in the order the platform lists them and stops at the first
            // non-loopback address found.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // The first match may be IPv4 or IPv6, so callers can get either form. A
                        // SocketException leads to "".
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return "";
    }

    public static void setEditAble(View view, boolean enable) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 32855, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clickable and enabled are always set together to the same value, so a disabled view
        // ignores clicks and shows its disabled state.
        if (enable) {
            view.setClickable(true);
            view.setEnabled(true);
        } else {
            view.setClickable(false);
            view.setEnabled(false);
        }
    }


    public static boolean checkTaxNo(String taxperid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taxperid}, null, changeQuickRedirect, true, 32856, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean flags = true;
        String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // Every character must be an ASCII letter or digit, so any space, hyphen or non-ASCII
        // character clears the flag.
        for (int i = 0; i < taxperid.length(); i++) {
            char ch = taxperid.charAt(i);
            if (!str.contains(String.valueOf(ch)))
                flags = false;
        }
        // The length is checked only after the characters pass, and must be 15, 18 or 22. An empty
        // string passes the loop but fails here.
        if (flags)
            if (taxperid.length() != 15 && taxperid.length() != 18 && taxperid.length() != 22)
                flags = false;
        return flags;
    }

    /**
     * 拼接区级地址编码
     */
    public static String compileDistrictAddress(PSCAddress pscAddress) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pscAddress}, null, changeQuickRedirect, true, 32857, new Class[]{PSCAddress.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String districtAddress = pscAddress.getDistrictCode();
        if (!TextUtils.isEmpty(districtAddress)) {
            // Codes of five or more characters yield the two characters at positions 3–4, so
            // "12345" gives "45".
            if (districtAddress.length() >= 5) {
                return districtAddress.substring(3, 5);
            }
            // A two-character code is taken as already reduced. Lengths 1, 3 and 4, as well as
            // null or empty, return "".
            if (districtAddress.length() == 2) {
                return districtAddress;
            }
        }
        return "";
    }

    public static boolean isNumeric(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 32858, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // An optional minus sign, then digits, then an optional dot with at least one digit.
        // "-12.5" matches, while "12.", ".5" and "+1" do not.
        Pattern p = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
        Matcher m = p.matcher(str);
        if (!m.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 将所有post参数封装到content中
     */
    public static List<NameValuePair> compareContentJson(List<NameValuePair> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 32859, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> list = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        // Every pair becomes one property of a single object. Gson's addProperty replaces an
        // earlier member of the same name, so for duplicate names the last value wins.
        for (NameValuePair param : params) {
            jsonObject.addProperty(param.getName(), param.getValue());
        }
        try {
            // The result is one pair named "content" holding the JSON text. On Android the default
            // charset is UTF-8, so encoding and decoding with it leaves the text unchanged.
            list.add(new BasicNameValuePair("content", new String(jsonObject.toString().getBytes(), "utf-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // A null return, rather than an empty list, signals the encoding failure to callers.
            return null;
        }
        return list;
    }


    public static String show8LengthCharacter(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 32860, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Blank input, including whitespace only, returns "", not the original text.
        if (isNullOrZeroLenght(str)) {
            return "";
        } else if (str.length() <= 8) {
            return str;
        } else {
            // Longer strings keep eight characters plus "...", so the result is eleven characters
            // long.
            return str.substring(0, 8) + "...";
        }
    }

    public static String showNLengthCharacter(String str, int length) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, new Integer(length)}, null, changeQuickRedirect, true, 32861, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // General form of show8LengthCharacter: "abcdef" with length 3 gives "abc...".
        if (isNullOrZeroLenght(str)) {
            return "";
        } else if (str.length() <= length) {
            return str;
        } else {
            return str.substring(0, length) + "...";
        }
    }


    public static void fullScreen(FragmentActivity fg) {
        if (PatchProxy.proxy(new Object[]{fg}, null, changeQuickRedirect, true, 32862, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Below API 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上   透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = fg.getWindow().getDecorView();
                // Lays content out behind the status bar while keeping the system bar insets
                // stable.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // This flag is needed for setStatusBarColor to have any effect. The transparent
                // color then shows the content drawn underneath.
                fg.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                fg.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {//4.4    透明状态栏
                // API 19–20 have no status bar color, so the translucent status flag is used
                // instead.
                fg.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }


    public static String collectonToString(Collection<? extends Object> collection) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 32863, new Class[]{Collection.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Empty and null both give "". Otherwise the collection's own toString is used, which for
        // standard lists looks like "[a, b]".
        return isNullOrZeroSize(collection) ? "" : collection.toString();
    }


    public static String responseToString(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 32864, new Class[]{JSONObject.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return jsonObject == null ? "" : jsonObject.toString();
    }

    /**
     * 检测是否是数字
     *
     * @param str 待检测的字符串
     * @return true:是数字，false：非数字
     */
    public static boolean isNumber(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 32865, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        final String phoneRegex = "[0-9]*";
        // The star allows zero digits, so "" returns true. "-1" and "1.5" return false, unlike
        // isNumeric. Null throws from matcher.
        if (Pattern.compile(phoneRegex).matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检测是否是账号字符串（只含数字、字母、@和.）
     */
    public static boolean isAccount(String account) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, null, changeQuickRedirect, true, 32866, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        final String phoneRegex = "[0-9a-zA-Z@.]*";
        // The empty string also matches. Underscores, hyphens and spaces make it fail.
        if (Pattern.compile(phoneRegex).matcher(account).matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isContainNumber(String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 32867, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (isNullOrZeroLenght(text)) {
            return false;
        }

        Matcher mMatcher = Pattern.compile("[0-9]").matcher(text);

        // find() succeeds on a digit anywhere, so "ab3c" is true. Blank input returns false before
        // the regex runs.
        if (mMatcher.find()) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * list转String，用“，”隔开
     */
    public static String list2String(List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 32868, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String joined = "";
        if (isNotNullOrZeroSize(list)) {
            for (int i = 0; i < list.size(); i++) {
                // Null elements are skipped, so ["a", null, "b"] becomes "a,b" with no empty slot.
                if (list.get(i) != null) {
                    joined += list.get(i);
                    joined += ",";
                }
            }
        }
        if (isNotNullOrZeroLenght(joined)) {
            // Drops the single trailing comma added by the loop. When nothing was added, joined
            // stays "" and is returned as is.
            return joined.substring(0, joined.length() - 1);
        } else {
            return joined;
        }
    }


    /**
     * 按环境添加公共cookie
     */
    public static void addPublicCookie(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 32869, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String domain = null;
        // The domain depends on UrlConfig.environment: only the exact value "prd" selects the
        // production cookie domain, and any other value, null included, selects the test domain.
        if ("prd".equals(UrlConfig.environment)) {
            domain = ".shop.example";
        } else {
            domain = ".shop-test.example";
        }
        // A null or empty value sets no cookie at all. An existing cookie for the key is left as
        // it was.
        if (!TextUtils.isEmpty(value)) {
            SuningCaller.getInstance().addPublicCookie(key, value, domain);
        }
    }

    /**
     * 判断是否为0
     */
    public static boolean isZero(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 32870, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // Parses as float and compares against 0.00001, so "0" and "0.000001" return true. A
            // parse failure falls through to false.
            return Float.parseFloat(str) < 0.00001;
        } catch (Exception e) {

        }
        return false;
    }


}
