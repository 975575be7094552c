/*
 * Gathers helpers for the cashier screens: hiding the keyboard and colouring text, blank checks,
 * MD5 and password digests, device and network facts, and lookups over a channel's promotion data.
 * Most methods are static and read only their arguments or the CashierApplication instance. The
 * sales-mode finders each walk the promotion's sales list in order and return the first match, or
 * null. hasInstallmentMismatch builds on findFirstChannelSale and isInvalidPeriod to test the
 * chosen installments against the channel's sales and coupons.
 */
package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cfca.mobile.scap.CFCACertificate;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.NewEppSalseInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class PayCommonUtils {
    /**
     * Shared static formatter for a compact eight-digit year, month, day pattern.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyyMMdd");
    /**
     * Shared static formatter for a compact timestamp pattern down to milliseconds.
     */
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyyMMddhhmmssSSS");
    private static long sequenceCounter = 0;

    /**
     * Acts only when the activity has a focused view with a window token, so it does nothing on an
     * activity with no focus; the InputMethodManager comes from the application instance, not the
     * activity.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager ime = (InputMethodManager) CashierApplication.getInstance()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            ime.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Uses the token of the given view whether or not it has focus; both context and view must be
     * non-null.
     */
    public static void hideKeyboard(Context context, View v) {
        InputMethodManager ime = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        ime.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Returns the lower-case hex MD5 of the UTF-8 bytes, always 32 characters on success; text
     * must be non-null since getBytes is called on it.
     */
    public static String md5(String text) {
        String dstMD5Digest = null;
        try {

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(text.getBytes("UTF-8"));
            byte[] md5Byte = md5.digest();
            StringBuffer hexvalue = new StringBuffer();
            for (int i = 0; i < md5Byte.length; i++) {
                // A byte below 0x10 gives a single hex digit, so a zero is put in front; e.g. 0x0A
                // becomes "0a", which keeps two characters per byte.
                if (Integer.toHexString(0xFF & md5Byte[i]).length() == 1) {
                    hexvalue.append("0").append(Integer.toHexString(0xFF & md5Byte[i]));
                } else {
                    hexvalue.append(Integer.toHexString(0xFF & md5Byte[i]));
                }

            }
            dstMD5Digest = hexvalue.toString();
        } catch (NoSuchAlgorithmException e) {
            PayLogger.logException(e);
            System.exit(-1);
            return null;
        } catch (UnsupportedEncodingException e) {
            PayLogger.logException(e);
            return null;
        }
        return dstMD5Digest;
    }

    /**
     * Builds a new formatter on each call and formats the current time with a 24-hour clock in the
     * default time zone.
     */
    public static String currentDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }

    /**
     * Colours from the first "(" to the end of the text; e.g. "Pay (3 periods)" is coloured from
     * index 4 to 15. The text must contain "(" because its index is the span start.
     */
    public void highlightAfterParenthesis(TextView tv, String text) {
        Spannable sp = new SpannableStringBuilder(text);
        int index = text.indexOf("(");
        int length = text.length();
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#228fff")), index, length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(sp);
    }

    /**
     * Counts null, empty, all-whitespace and the literal word "null" as blank, with surrounding
     * spaces allowed; e.g. "  null " is blank but "nul" is not.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }
        if (text.trim().length() == 0) {
            return true;
        }
        if ("null".equals(text.trim())) {
            return true;
        }
        // trim only drops characters up to the space character, so this loop also treats as blank
        // a string made only of other characters that Character.isWhitespace accepts.
        for (int i = 0; i < text.trim().length(); i++) {
            if (!Character.isWhitespace(text.trim().charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * True only when an active network exists and reports itself available; a missing service or
     * any exception gives false, so the method never throws.
     */
    public static boolean isNetworkAvailable() {
        boolean isNetworkAvailable = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) CashierApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    isNetworkAvailable = true;
                }
            }
        } catch (Exception e) {

        }
        return isNetworkAvailable;
    }

    /**
     * Reads the label of the app's own package; if the package is not found, the trace is printed
     * and the empty string is returned.
     */
    public static String getAppName(Context context) {

        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        String name = "";
        try {
            name = (String) packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Looks up the serial numbers in order and returns the first one for which
     * CertManager.getCertificate gives non-null. A null or empty array, or no match, gives the
     * empty string. E.g. with {"a","b"} and only "b" found, "a" is looked up and logged, then "b"
     * is returned.
     */
    public static String findLocalCertificateSn(Context context, String[] cerList) {
        String saveSn = "";
        if (cerList != null) {
            for (String sn : cerList) {
                CFCACertificate cert = CertManager.getCertificate(context, sn);
                PayLogger.logDebug("isLocalContainsSn--->", sn + "##" + cert);
                if (cert != null) {
                    saveSn = sn;
                    break;
                }
            }
        }
        return saveSn;
    }

    /**
     * Returns the first sales mode, in list order, whose installment period list is non-null and
     * non-empty; null info, a null list or no match gives null.
     */
    public static SalesModeBean findFirstInstalmentSale(NewEppSalseInfo eppSalseInfo) {
        if (eppSalseInfo != null && eppSalseInfo.getSalesInfo() != null) {
            ArrayList<SalesModeBean> list = eppSalseInfo.getSalesInfo();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                SalesModeBean salseModeBean = list.get(i);
                if (salseModeBean.getInstalmentPeriods() != null && salseModeBean.getInstalmentPeriods().size() > 0) {
                    return salseModeBean;
                }
            }
        }
        return null;
    }

    /**
     * First channel sale whose period list is null. A channel sale with an empty but non-null list
     * does not match here, while filterSalesByPeriod treats empty and null alike.
     */
    public static SalesModeBean findChannelSaleWithoutInstalment(NewEppSalseInfo eppSalseInfo) {
        if (eppSalseInfo != null && eppSalseInfo.getSalesInfo() != null) {
            ArrayList<SalesModeBean> list = eppSalseInfo.getSalesInfo();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                SalesModeBean salseModeBean = list.get(i);
                if (salseModeBean.isIsChannelSale() && salseModeBean.getInstalmentPeriods() == null) {
                    return salseModeBean;
                }
            }
        }
        return null;
    }

    /**
     * First sale flagged as a channel sale, whatever its periods; hasInstallmentMismatch and
     * hasPromotion both depend on this.
     */
    public static SalesModeBean findFirstChannelSale(NewEppSalseInfo eppSalseInfo) {
        if (eppSalseInfo != null && eppSalseInfo.getSalesInfo() != null) {
            ArrayList<SalesModeBean> list = eppSalseInfo.getSalesInfo();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                SalesModeBean salseModeBean = list.get(i);
                if (salseModeBean.isIsChannelSale()) {
                    return salseModeBean;
                }
            }
        }
        return null;
    }

    /**
     * Mirror of findFirstChannelSale: returns the first sale not flagged as a channel sale.
     */
    public static SalesModeBean findFirstNonChannelSale(NewEppSalseInfo eppSalseInfo) {
        if (eppSalseInfo != null && eppSalseInfo.getSalesInfo() != null) {
            ArrayList<SalesModeBean> list = eppSalseInfo.getSalesInfo();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                SalesModeBean salseModeBean = list.get(i);
                if (!salseModeBean.isIsChannelSale()) {
                    return salseModeBean;
                }
            }
        }
        return null;
    }


    /**
     * Returns a new list in the original order, empty but never null. Non-channel sales, and
     * channel sales with no periods, are always kept; a channel sale with periods is kept only if
     * they contain the given period. E.g. for period "6", a channel sale with [3,6] stays and one
     * with [3,12] is dropped.
     */
    public static ArrayList<SalesModeBean> filterSalesByPeriod(NewEppSalseInfo eppSalseInfo, String period) {
        ArrayList<SalesModeBean> list = new ArrayList<SalesModeBean>();
        if (eppSalseInfo != null && eppSalseInfo.getSalesInfo() != null) {
            ArrayList<SalesModeBean> originList = eppSalseInfo.getSalesInfo();
            int len = originList.size();
            for (int i = 0; i < len; i++) {
                SalesModeBean salseModeBean = originList.get(i);
                if (!salseModeBean.isIsChannelSale() || (salseModeBean.getInstalmentPeriods() == null || salseModeBean.getInstalmentPeriods().size() <= 0)) {

                    list.add(salseModeBean);
                } else {
                    if (salseModeBean.getInstalmentPeriods().contains(period)) {
                        list.add(salseModeBean);
                    }
                }
            }

        }
        return list;
    }

    /**
     * Starts false and only ever turns true, so each of the three checks below can flag a mismatch
     * on its own. A channel that cannot take installments, or has no promotion, always gives
     * false; payInfo must be non-null.
     */
    public static boolean hasInstallmentMismatch(PayChannelInfoBean payInfo) {
        boolean isMismatch = false;
        if (payInfo.isCanInstallment() && payInfo.getPromotion() != null) {
            if (payInfo.getPromotion().getEppSalesInfoV2() != null) {
                NewEppSalseInfo eppSalseInfo = payInfo.getPromotion().getEppSalesInfoV2();
                if (eppSalseInfo.getSalesInfo() != null) {
                    // Only the first channel sale is checked; its period list must offer the
                    // chosen installments and nothing else (see isInvalidPeriod).
                    SalesModeBean channeSale = findFirstChannelSale(eppSalseInfo);
                    if (channeSale != null && channeSale.getInstalmentPeriods() != null) {
                        if (isInvalidPeriod(channeSale.getInstalmentPeriods(), payInfo.getInstallments()))
                            isMismatch = true;
                    }
                }
            }
            // Any coupon whose period differs from the chosen installments flags a mismatch, and
            // the loop stops at the first one; each coupon's period must be non-null because
            // equals is called on it.
            if (payInfo.getPromotion().getCouponInfos() != null) {
                ArrayList<CoupondsSalse> couponList = payInfo.getPromotion().getCouponInfos();
                int len = couponList.size();
                for (int i = 0; i < len; i++) {
                    if (!couponList.get(i).getInstallmentPeriods().equals(payInfo.getInstallments())) {
                        isMismatch = true;
                        break;
                    }
                }
            }
            // With a positive credit coupon count, a missing coupon block flags a mismatch, as
            // does a non-empty coupon list whose size differs from the count; a block with a null
            // or empty list does not. E.g. count 2 with 3 coupons gives true.
            if (payInfo.getCreditPayCouponNums() > 0) {
                if (payInfo.getPromotion().getEppCouponsInfo() == null ||
                        payInfo.getPromotion().getEppCouponsInfo() != null &&
                                payInfo.getPromotion().getEppCouponsInfo().getCouponsInfo() != null &&
                                payInfo.getPromotion().getEppCouponsInfo().getCouponsInfo().size() > 0 &&
                                payInfo.getPromotion().getEppCouponsInfo().getCouponsInfo().size() != payInfo.getCreditPayCouponNums())
                    isMismatch = true;
            }
        }
        return isMismatch;
    }

    /**
     * Gives false only when the list contains the period and has exactly one entry. E.g. ["6"]
     * with "6" is valid; ["3","6"] with "6" is invalid because the size is 2; ["3"] with "6" is
     * invalid because "6" is not found.
     */
    private static boolean isInvalidPeriod(ArrayList<String> list, String period) {
        boolean isFind = false;
        for (String p : list) {
            if (p.equals(period)) {
                isFind = true;
                break;
            }
        }
        return !isFind ? true : list.size() > 1;
    }

    /** Whether an installment channel has a promotion: a channel sale, a random sale or a coupon. */
    public static boolean hasPromotion(PayChannelInfoBean channel) {
        if (channel.getPromotion() == null) {
            return false;
        }
        // findFirstChannelSale returns null for null sales info, so such a promotion still reaches
        // the other two checks. A random-sale object counts as soon as it is non-null, while
        // coupons need a non-empty list.
        return findFirstChannelSale(channel.getPromotion().getEppSalesInfoV2()) != null
                || channel.getPromotion().getChannelRandomSales() != null
                || (channel.getPromotion().getCouponInfos() != null && !channel.getPromotion().getCouponInfos().isEmpty());
    }

    /** Shows a pay channel's name (with its installments) in its row. */
    public void setChannelName(android.widget.TextView nameView, String name) {
        // The name is set exactly as passed; any installment text must already be part of it.
        nameView.setText(name);
    }

    /**
     * An exact, case-sensitive match on the two type codes, so null gives false; isRxfPayType
     * matches only the first of them.
     */
    public static boolean isLoanOrCreditPayment(String payType) {
        return "EPP_CREDITPAYMENT".equals(payType)
                || "EPP_LOANPAYMENT".equals(payType);
    }

    /**
     * The context must be an Activity because it is cast to one; the result is "width,height" in
     * pixels of the default display, e.g. "1080,1920".
     */
    public static String getScreenSize(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        return display.getWidth() + "," + display.getHeight();
    }

    private static String ipToString(int ip) {
        StringBuilder result = new StringBuilder();
        result.append(ip & 0xFF).append(".");
        result.append((ip >> 8) & 0xFF).append(".");
        result.append((ip >> 16) & 0xFF).append(".");
        result.append((ip >> 24) & 0xFF);
        return result.toString();
    }

    /**
     * Gives upper-case hex of the MD5 over the bytes in the platform default charset, unlike md5,
     * which gives lower-case hex over UTF-8. Any exception, including one from a null input, is
     * logged and gives null.
     */
    public final static String md5Hex(final String strObj) {
        String resultStr = null;
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = strObj.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // >>> runs on the sign-extended int, but & 0xf keeps only the high nibble; e.g.
                // byte 0xA7 (-89) gives indices 10 and 7, so "A7".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            resultStr = new String(str);
        } catch (Exception e) {
            PayLogger.logDebug("Exception e " + e);
        }

        return resultStr;
    }

    /**
     * Any exception, such as a missing service or missing connection info, returns "-" instead of
     * throwing.
     */
    public static String getWifiIp(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            return ipToString(ipAddress);
        } catch (Exception ex) {
            return "-";
        }
    }

    /**
     * Returns the telephony device id exactly as TelephonyManager.getDeviceId gives it.
     */
    public static String getDeviceId3(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * Scales by 100, rounds with Math.round (halves go up) and scales back; e.g. 0.125f becomes
     * 12.5, then 13, then 0.13, and 3.14159f becomes 3.14. money must be non-null because it is
     * unboxed.
     */
    public static float roundToTwoDecimals(Float money) {
        int scaled = Math.round(money * 100);
        return scaled / 100f;
    }

    /** A server flag is on when it is "1" (the red dot of a pay mode, say). */
    public static boolean isFlagOn(String flag) {
        // Any other value, null included, counts as off.
        return "1".equals(flag);
    }

    /** The pay's own credit pay, whose installments and coupons the cashier shows apart. */
    public static boolean isRxfPayType(String payType) {
        return "EPP_CREDITPAYMENT".equals(payType);
    }

    /** Reports a failed request of the cashier (its address or request id, the error) to the statistics. */
    public static void reportRequestError(String request, VolleyError error) {
        // When the error carries no network response, the status is sent as an empty string;
        // otherwise the HTTP status code is sent as text, e.g. "500". error must be non-null.
        NetworkResponse response = error.networkResponse;
        SnEventStatistics.trackErrorEvent(request, error.getMessage(), error.getClass().getSimpleName(),
                response == null ? "" : String.valueOf(response.statusCode));
    }

    /**
     * The payment password as the server takes it: its digest (lower-case hex) by the algorithm that
     * the pay switches set, MD5 unless they name another.
     */
    public static String encryptPassword(String password) {
        try {
            // SecurityConfig.encryptAlgorithm is read on each call, so a change takes effect on
            // the next digest; an unknown algorithm name is logged and gives null.
            MessageDigest digest = MessageDigest.getInstance(SecurityConfig.encryptAlgorithm);
            byte[] bytes = digest.digest(password.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // %02x pads each byte to two lower-case digits, the same output form as md5.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            PayLogger.logException(e);
            return null;
        }
    }
}
