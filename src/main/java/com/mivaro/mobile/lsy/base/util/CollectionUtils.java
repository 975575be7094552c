/*
 * Static helpers shared by the screens: empty checks for text, collections, maps and arrays; text
 * trimming and shortening; lenient number parsing; yuan amount checks and two-decimal formatting
 * through BigDecimal; mobile number checks and grouping; and small readers of request parameters,
 * addresses, activity state and the device's IPv4 address. The amount helpers check text with
 * isAmount before handing it to the private amount parser. A null argument is handled without an
 * exception.
 */
package com.mivaro.mobile.lsy.base.util;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 描述：空判断、文本与金额的常用工具
 */
public class CollectionUtils {

    /**
     * A plain decimal: an optional minus, digits and an optional fraction, so "-3.14" and "12"
     * match but "+1", ".5", "1." and "1e3" do not.
     */
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
    /**
     * Eleven digits starting with 1, e.g. "13800138000", with no separators or country code.
     */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private CollectionUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** null, an empty text, collection, map or array are empty; any other object is not. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Arrays are checked by reflection, so a primitive array such as new int[0] also counts as
        // empty; any other object, e.g. an Integer, is never empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmptyText(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** Text with something besides white space. */
    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** Text that reads as something: not blank and not the word "null". */
    public static boolean isValidText(String text) {
        return hasText(text) && !"null".equalsIgnoreCase(text.trim());
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The text cut to length characters with "..." after it when longer; null gives "". */
    public static String ellipsize(String text, int length) {
        if (text == null) {
            return "";
        }
        // "abcdef" with 4 gives "abcd...", so the result can be up to three characters longer than
        // length.
        return text.length() <= length ? text : text.substring(0, length) + "...";
    }

    public static String convertText(String text) {
        return text == null ? "" : text.trim();
    }

    public static String toJsonString(Object json) {
        return json == null ? "" : json.toString();
    }

    /** Entries joined with commas, e.g. [a, b] gives "a,b"; null gives "". */
    public static String join(List<String> list) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    public static String toArrayString(List<String> list) {
        return join(list == null ? Collections.<String>emptyList() : list);
    }

    public static int parseInt(String text) {
        try {
            // The text is trimmed first, so " 42 " gives 42; null, blank, "4.2" or a value beyond
            // int range all end in the catch and give 0, which can't be told apart from a real
            // zero.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text.trim()).matches();
    }

    /** A number, with or without a leading currency sign ("¥12.50"). */
    public static boolean isAmount(String text) {
        // Every ¥ and full-width ￥ sign is removed, not only a leading one, before the decimal
        // check.
        return text != null && isNumber(text.trim().replace("¥", "").replace("￥", ""));
    }

    public static boolean isZero(String text) {
        // signum compares the value, so "0", "0.00" and "¥0" all count as zero.
        return isAmount(text) && amount(text).signum() == 0;
    }

    public static boolean isPositiveAmount(String text) {
        return isAmount(text) && amount(text).signum() > 0;
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    /** Two decimals, rounded half up: "12.5" gives "12.50"; text that is no number stays as it is. */
    public static String formatPrice(String price) {
        if (!isAmount(price)) {
            return nullToEmpty(price);
        }
        // Example: "¥12.345" strips to 12.345 and rounds half up to "12.35"; toPlainString keeps
        // the two decimals without exponent notation.
        return amount(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatAmount(String amount) {
        return formatPrice(amount);
    }

    public static String formatAmount(double amount) {
        // Going through String.valueOf uses the double's shortest decimal text, so 2.675 gives
        // "2.68", whereas new BigDecimal(2.675) would carry binary error and give "2.67".
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount divided by the divisor with two decimals, e.g. ("1234", 100) gives "12.34". */
    public static String divide(String amount, int divisor) {
        if (!isAmount(amount) || divisor == 0) {
            return "0.00";
        }
        // Rounding happens in the division itself, e.g. ("1", 3) gives "0.33"; the zero-divisor
        // guard above keeps divide from throwing ArithmeticException.
        return amount(amount).divide(new BigDecimal(divisor), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 138 0013 8000 style: a mobile number in groups of 3, 4 and 4; anything else unchanged. */
    public static String formatPhone(String phone) {
        if (!isPhoneNumber(phone)) {
            return nullToEmpty(phone);
        }
        String p = phone.trim();
        // isPhoneNumber guarantees eleven digits after trimming, so the cuts at indexes 3 and 7
        // are always in range.
        return p.substring(0, 3) + " " + p.substring(3, 7) + " " + p.substring(7);
    }

    /** The request parameters as "name=value" pairs joined by "&amp;"; "" for none. */
    public static String toText(List<NameValuePair> params) {
        if (params == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : params) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Names and values are appended as they are, with no URL encoding; [a=1, b=2] gives
            // "a=1&b=2".
            sb.append(pair.getName()).append('=').append(pair.getValue());
        }
        return sb.toString();
    }

    public static String getDistrictCode(PSCAddress address) {
        return address == null ? "" : nullToEmpty(address.getDistrictCode());
    }

    public static boolean isContextAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /** The first IPv4 address of an interface that is up and no loopback, or "" if there is none. */
    public static String getIpAddress() {
        try {
            // The first qualifying interface, in the order the platform lists them, wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces, such as a SocketException, gives "", as when
            // no address is found.
            return "";
        }
        return "";
    }

    /**
     * Trims, strips the currency signs and parses the rest as a BigDecimal; callers in this class
     * pass only text that isAmount has accepted.
     */
    private static BigDecimal amount(String text) {
        return new BigDecimal(text.trim().replace("¥", "").replace("￥", ""));
    }
}
