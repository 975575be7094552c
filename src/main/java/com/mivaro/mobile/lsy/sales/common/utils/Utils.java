/*
 * Provides static helpers for rounded drawables, yyyy-MM-dd date parsing and formatting, price
 * strings with a resource prefix, the full height of a ListView, phone number extraction, a dial
 * prompt and order status icons. Five search histories sit in the shared preference store, each
 * under its own key with its own get, put and delete method. Put moves the new entry to the front
 * and trims the list to nine; delete stores an empty list instead of removing the key. Every
 * method except getSystemModel and getSystemVersion first asks PatchProxy whether a patch handles
 * the call, and if so returns the patched result.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.bean.SearchHistoryBean;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Patch redirect read by the PatchProxy.proxy guard in the static methods; the two click
     * listeners in dialDialog carry their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /*
     * 获取渐变背景
     *
     * @param color 背景色
     * @param strokeColor 边框颜色
     * @param strokeWidth 边框宽度(px)
     * @param radius 圆角半径(px)
     */
    public static GradientDrawable getDrawable(int color, int strokeColor, int strokeWidth, float radius) {
        // The guard receives the boxed arguments and their types. When the returned result reports
        // isSupported, a patch has handled the call and its result replaces the body below; the
        // same guard opens the other methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color), new Integer(strokeColor), new Integer(strokeWidth), new Float(radius)}, null, changeQuickRedirect, true, 19953, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        // A new drawable is built per call, so a caller that changes its color or bounds does not
        // affect other views. The fill is one solid color; stroke width and corner radius are in
        // pixels, and the radius applies to all four corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    /**
     * 获取系统机型
     */
    public static String getSystemModel() {
        // Reads the device model string straight from Build, with no patch guard.
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * Returns null for a null or empty string and for text that does not parse as yyyy-MM-dd, so
     * callers must handle null.
     */
    public static Date parseToDate(String date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 19954, new Class[]{String.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        }
        Date returnDate = null;
        if (!TextUtils.isEmpty(date)) {
            // A fresh SimpleDateFormat per call, because that class keeps mutable state and is not
            // safe to share across threads. It is lenient by default, so an out-of-range month or
            // day rolls into the next unit instead of failing, and any text after a leading date
            // match is ignored.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                returnDate = format.parse(date);
            } catch (ParseException e) {
                // A parse failure is only logged; returnDate stays null.
                e.printStackTrace();
            }
        }
        return returnDate;
    }


    /**
     * The date must be non-null. The output uses the same yyyy-MM-dd pattern that parseToDate
     * reads, so the two round-trip a date at day precision, dropping the time of day.
     */
    public static String formatDate(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 19955, new Class[]{Date.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");

        return simple.format(date);
    }

    /**
     * 获取搜索历史
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<SearchHistoryBean> getHistoryKeyWordList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19956, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<SearchHistoryBean> histories = null;
        try {
            // The stored object is cast to a list without checking its element types. A stored
            // value of another class throws ClassCastException, which the catch turns into a null
            // result.
            histories = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_date");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return histories;
    }

    /**
     * 获取搜索历史
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<SearchHistoryBean> getHistoryKeyWordOfRefunds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19957, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<SearchHistoryBean> histories = null;
        try {
            // Same read as getHistoryKeyWordList, for the key shared with
            // putHistoryKeyWordsOfRefund and delAllHistoryWordsOfRefund.
            histories = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_refund");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return histories;
    }

    /**
     * 获取搜索历史
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<SearchHistoryBean> getHistoryKeyWordOfWaitReturn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19958, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<SearchHistoryBean> histories = null;
        try {
            // Same read, for the key shared with putHistoryKeyWordsOfWaitReturn and
            // delAllHistoryWordsOfWaitReturn.
            histories = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_wait_return");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return histories;
    }

    /**
     * 获取搜索历史
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<SearchHistoryBean> getHistoryKeyWordOfInvoiceOrder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19959, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<SearchHistoryBean> histories = null;
        try {
            // Same read, for the key shared with putHistoryKeyWordsOfInvoiceOrder and
            // delAllHistoryWordsOfInvoiceOrder.
            histories = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_invoice_order");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return histories;
    }

    /**
     * 获取搜索历史
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<SearchHistoryBean> getHistoryKeyWordOfInvoiceOrderRecord() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19960, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<SearchHistoryBean> histories = null;
        try {
            // Same read, for the key shared with putHistoryKeyWordsOfInvoiceOrderRecord and
            // delAllHistoryWordsOfInvoiceOrderRecord.
            histories = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_invoice_order_record");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return histories;
    }

    /**
     * 删除所有搜索历史
     */
    @SuppressWarnings("unchecked")
    public static void delAllHistoryWords() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19961, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the history by storing an empty list under the same key that
        // getHistoryKeyWordList and putHistoryKeyWords use. The key is overwritten, not removed.
        ArrayList<SearchHistoryBean> histories = new ArrayList<SearchHistoryBean>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_date", histories);
    }

    /**
     * 删除所有搜索历史
     */
    @SuppressWarnings("unchecked")
    public static void delAllHistoryWordsOfRefund() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same clearing step, for the refund key.
        ArrayList<SearchHistoryBean> histories = new ArrayList<SearchHistoryBean>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_of_refund", histories);
    }

    /**
     * 删除所有搜索历史
     */
    @SuppressWarnings("unchecked")
    public static void delAllHistoryWordsOfWaitReturn() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same clearing step, for the wait-return key.
        ArrayList<SearchHistoryBean> histories = new ArrayList<SearchHistoryBean>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_of_wait_return", histories);
    }

    /**
     * 删除所有搜索历史
     */
    @SuppressWarnings("unchecked")
    public static void delAllHistoryWordsOfInvoiceOrder() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same clearing step, for the invoice-order key.
        ArrayList<SearchHistoryBean> histories = new ArrayList<SearchHistoryBean>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_of_invoice_order", histories);
    }

    /**
     * 删除所有搜索历史
     */
    @SuppressWarnings("unchecked")
    public static void delAllHistoryWordsOfInvoiceOrderRecord() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19965, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same clearing step, for the invoice-order-record key.
        ArrayList<SearchHistoryBean> histories = new ArrayList<SearchHistoryBean>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_of_invoice_order_record", histories);
    }

    /**
     * 保存搜索历史
     */
    @SuppressWarnings("unchecked")
    public static void putHistoryKeyWords(SearchHistoryBean mSearchHistoryBean) {
        if (PatchProxy.proxy(new Object[]{mSearchHistoryBean}, null, changeQuickRedirect, true, 19966, new Class[]{SearchHistoryBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry, or one whose name is null or empty, is ignored and nothing is written.
        if (mSearchHistoryBean != null && !TextUtils.isEmpty(mSearchHistoryBean.getHistoryName())) {
            ArrayList<SearchHistoryBean> histories = null;
            try {
                histories = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_date");
                // A missing stored list starts a new one, so the steps below always have a list to
                // work on.
                if (histories == null || histories.size() == 0) {
                    histories = new ArrayList<SearchHistoryBean>();
                }

                // Removes an older entry with the same name, so a repeated search moves to the
                // front instead of appearing twice. Names are compared with equals, so the match
                // is case-sensitive. Each add here first removes any earlier copy, so a list built
                // only through this method holds each name once, which is why the loop stops at
                // the first match.
                Iterator<SearchHistoryBean> iterator = histories.iterator();
                while (iterator.hasNext()) {
                    SearchHistoryBean cacheBean = iterator.next();
                    if (mSearchHistoryBean.getHistoryName().equals(cacheBean.getHistoryName())) {
                        iterator.remove();
                        break;
                    }
                }

                // Newest first: index 0 always holds the latest search.
                histories.add(0, mSearchHistoryBean);
                // Caps the list at nine entries. Example: nine stored entries a to i plus a new x
                // gives ten, so i is dropped. Re-adding c instead removes the old c first, which
                // leaves nine, so nothing is dropped. At most one entry is trimmed per call.
                if (histories.size() > 9) {
                    histories.remove(histories.size() - 1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Writes the updated list back under the same key it was read from.
            SuningSP.getInstance().putPreferencesObj("history_key_words_date", histories);
        }
    }

    /**
     * 保存搜索历史
     */
    @SuppressWarnings("unchecked")
    public static void putHistoryKeyWordsOfRefund(SearchHistoryBean mSearchHistoryBean) {
        // Same move-to-front, nine-entry logic as putHistoryKeyWords, applied to the refund key.
        if (PatchProxy.proxy(new Object[]{mSearchHistoryBean}, null, changeQuickRedirect, true, 19967, new Class[]{SearchHistoryBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mSearchHistoryBean != null && !TextUtils.isEmpty(mSearchHistoryBean.getHistoryName())) {
            ArrayList<SearchHistoryBean> histories = null;
            try {
                histories = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_refund");
                if (histories == null || histories.size() == 0) {
                    histories = new ArrayList<SearchHistoryBean>();
                }

                Iterator<SearchHistoryBean> iterator = histories.iterator();
                while (iterator.hasNext()) {
                    SearchHistoryBean cacheBean = iterator.next();
                    if (mSearchHistoryBean.getHistoryName().equals(cacheBean.getHistoryName())) {
                        iterator.remove();
                        break;
                    }
                }

                histories.add(0, mSearchHistoryBean);
                if (histories.size() > 9) {
                    histories.remove(histories.size() - 1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            SuningSP.getInstance().putPreferencesObj("history_key_words_of_refund", histories);
        }
    }

    /**
     * 保存搜索历史
     */
    @SuppressWarnings("unchecked")
    public static void putHistoryKeyWordsOfWaitReturn(SearchHistoryBean mSearchHistoryBean) {
        // Same move-to-front, nine-entry logic as putHistoryKeyWords, applied to the wait-return
        // key.
        if (PatchProxy.proxy(new Object[]{mSearchHistoryBean}, null, changeQuickRedirect, true, 19968, new Class[]{SearchHistoryBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mSearchHistoryBean != null && !TextUtils.isEmpty(mSearchHistoryBean.getHistoryName())) {
            ArrayList<SearchHistoryBean> histories = null;
            try {
                histories = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_wait_return");
                if (histories == null || histories.size() == 0) {
                    histories = new ArrayList<SearchHistoryBean>();
                }

                Iterator<SearchHistoryBean> iterator = histories.iterator();
                while (iterator.hasNext()) {
                    SearchHistoryBean cacheBean = iterator.next();
                    if (mSearchHistoryBean.getHistoryName().equals(cacheBean.getHistoryName())) {
                        iterator.remove();
                        break;
                    }
                }

                histories.add(0, mSearchHistoryBean);
                if (histories.size() > 9) {
                    histories.remove(histories.size() - 1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            SuningSP.getInstance().putPreferencesObj("history_key_words_of_wait_return", histories);
        }
    }

    /**
     * 保存搜索历史
     */
    @SuppressWarnings("unchecked")
    public static void putHistoryKeyWordsOfInvoiceOrder(SearchHistoryBean mSearchHistoryBean) {
        // Same move-to-front, nine-entry logic as putHistoryKeyWords, applied to the invoice-order
        // key.
        if (PatchProxy.proxy(new Object[]{mSearchHistoryBean}, null, changeQuickRedirect, true, 19969, new Class[]{SearchHistoryBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mSearchHistoryBean != null && !TextUtils.isEmpty(mSearchHistoryBean.getHistoryName())) {
            ArrayList<SearchHistoryBean> histories = null;
            try {
                histories = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_invoice_order");
                if (histories == null || histories.size() == 0) {
                    histories = new ArrayList<SearchHistoryBean>();
                }

                Iterator<SearchHistoryBean> iterator = histories.iterator();
                while (iterator.hasNext()) {
                    SearchHistoryBean cacheBean = iterator.next();
                    if (mSearchHistoryBean.getHistoryName().equals(cacheBean.getHistoryName())) {
                        iterator.remove();
                        break;
                    }
                }

                histories.add(0, mSearchHistoryBean);
                if (histories.size() > 9) {
                    histories.remove(histories.size() - 1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            SuningSP.getInstance().putPreferencesObj("history_key_words_of_invoice_order", histories);
        }
    }

    /**
     * 保存搜索历史
     */
    @SuppressWarnings("unchecked")
    public static void putHistoryKeyWordsOfInvoiceOrderRecord(SearchHistoryBean mSearchHistoryBean) {
        // Same move-to-front, nine-entry logic as putHistoryKeyWords, applied to the
        // invoice-order-record key.
        if (PatchProxy.proxy(new Object[]{mSearchHistoryBean}, null, changeQuickRedirect, true, 19970, new Class[]{SearchHistoryBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mSearchHistoryBean != null && !TextUtils.isEmpty(mSearchHistoryBean.getHistoryName())) {
            ArrayList<SearchHistoryBean> histories = null;
            try {
                histories = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_invoice_order_record");
                if (histories == null || histories.size() == 0) {
                    histories = new ArrayList<SearchHistoryBean>();
                }

                Iterator<SearchHistoryBean> iterator = histories.iterator();
                while (iterator.hasNext()) {
                    SearchHistoryBean cacheBean = iterator.next();
                    if (mSearchHistoryBean.getHistoryName().equals(cacheBean.getHistoryName())) {
                        iterator.remove();
                        break;
                    }
                }

                histories.add(0, mSearchHistoryBean);
                if (histories.size() > 9) {
                    histories.remove(histories.size() - 1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            SuningSP.getInstance().putPreferencesObj("history_key_words_of_invoice_order_record", histories);
        }
    }

    /*
    * 获取高度
    */
    public static int getTotalHeightofListView(ListView listView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listView}, null, changeQuickRedirect, true, 19971, new Class[]{ListView.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null adapter gives 0; listView itself must be non-null.
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Passing null as the convert view asks the adapter for a view without recycling, so
            // every position is built and measured here, not only the ones on screen.
            View mView = mAdapter.getView(i, null, listView);
            // Both dimensions are UNSPECIFIED, so each item reports its natural size with no limit
            // imposed by the list.
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        // Dividers sit only between items, hence count minus one; max keeps the term at zero for
        // an empty adapter. Example: three items of 40px with a 2px divider give 120 + 2 × 2 =
        // 124. List padding is not added.
        totalHeight += listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1);
        return totalHeight;

    }

    /**
     * Formats a numeric string to two decimals and prefixes it with the currency string resource.
     * Null or empty input gives an empty string. Input that does not parse as a double comes back
     * unchanged and without a prefix.
     */
    public static String formatPrice(Context context, String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, price}, null, changeQuickRedirect, true, 19972, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        String p;
        try {
            // The pattern "0.00" always prints two decimals and at least one integer digit, and
            // rounds half-even. For example, "12.5" becomes "12.50" and "0.125" becomes "0.12".
            // The decimal separator follows the default locale, and a negative value keeps its
            // minus sign after the prefix.
            p = new DecimalFormat("0.00").format(Double.parseDouble(price));
        } catch (Exception e) {
            return price;
        }
        // The context is read only after a successful parse, so it must be non-null only when the
        // price is a valid number.
        String currency = context.getResources().getString(R.string.lsy_sales_global_yuan);
        return new StringBuilder(currency).append(p).toString();
    }

    /**
     * Same formatting as formatPrice, with the lsy_sales_negative_price_sign_plus string resource
     * as the prefix.
     */
    public static String formatReturnOrderRebatePrice(Context context, String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, price}, null, changeQuickRedirect, true, 19973, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        String p;
        try {
            p = new DecimalFormat("0.00").format(Double.parseDouble(price));
        } catch (Exception e) {
            return price;
        }
        String currency = context.getResources().getString(R.string.lsy_sales_negative_price_sign_plus);
        return new StringBuilder(currency).append(p).toString();
    }


    /**
     * Same formatting as formatPrice, with the lsy_sales_negative_price_sign string resource as
     * the prefix.
     */
    public static String formatRebatePrice(Context context, String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, price}, null, changeQuickRedirect, true, 19974, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        String p;
        try {
            p = new DecimalFormat("0.00").format(Double.parseDouble(price));
        } catch (Exception e) {
            return price;
        }
        String currency = context.getResources().getString(R.string.lsy_sales_negative_price_sign);
        return new StringBuilder(currency).append(p).toString();
    }

    /**
     * Same formatting as formatPrice, with the lsy_sales_plus_price_sign string resource as the
     * prefix.
     */
    public static String formatRebateInPrice(Context context, String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, price}, null, changeQuickRedirect, true, 19975, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        String p;
        try {
            p = new DecimalFormat("0.00").format(Double.parseDouble(price));
        } catch (Exception e) {
            return price;
        }
        String currency = context.getResources().getString(R.string.lsy_sales_plus_price_sign);
        return new StringBuilder(currency).append(p).toString();
    }

    /**
     * Same formatting as formatPrice, with the lsy_sales_reduce_price_sign string resource as the
     * prefix.
     */
    public static String formatRebateOutPrice(Context context, String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, price}, null, changeQuickRedirect, true, 19976, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        String p;
        try {
            p = new DecimalFormat("0.00").format(Double.parseDouble(price));
        } catch (Exception e) {
            return price;
        }
        String currency = context.getResources().getString(R.string.lsy_sales_reduce_price_sign);
        return new StringBuilder(currency).append(p).toString();

    }

    /**
     * Returns the first matching number found anywhere in the text. It returns null for empty text
     * or when nothing matches.
     */
    public static String getTelnum(String txt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{txt}, null, changeQuickRedirect, true, 19977, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(txt)) return null;
        if (txt.length() <= 0) return null;
        String telnum = null;
        // The pattern is a 1 or 861 prefix, then one of 3, 4, 5, 7 or 8, then nine digits.
        // Example: "call 13812345678 now" yields "13812345678". "8613812345678" yields all
        // thirteen characters, because the 861 branch matches at index 0.
        String reg = "(1|861)(3|4|5|7|8)\\d{9}$*";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(txt);
        // find scans from the start and stops at the first match; any later numbers in the text
        // are ignored.
        if (m.find()) {
            telnum = m.group();
        }
        return telnum;
    }

    /**
     * Returns {start, end} for the first occurrence of ss in cs, with end exclusive, or null when
     * ss is absent. Example: cs "hello world" and ss "wor" give {6, 9}; an empty ss gives {0, 0}.
     * Both strings must be non-null.
     */
    public static int[] getPosition(String cs, String ss) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cs, ss}, null, changeQuickRedirect, true, 19978, new Class[]{String.class, String.class}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        int posStart = cs.indexOf(ss);
        if (posStart != -1) {
            int posEnd = posStart + ss.length();
            int[] pos = {posStart, posEnd};
            return pos;

        }
        return null;
    }

    /**
     * Shows a confirm dialog with the number and opens the dialer when the user confirms. It does
     * nothing unless context is an instance of the imported base activity type.
     */
    public static void dialDialog(final Context context, final String phone_no) {
        if (PatchProxy.proxy(new Object[]{context, phone_no}, null, changeQuickRedirect, true, 19979, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context instanceof SuningLsyBaseActivity) {
            final Dialog dialog = new Dialog(context, R.style.lsy_sales_alert_dialog);
            dialog.setContentView(R.layout.lsy_sales_dialog_exit);
            dialog.setCanceledOnTouchOutside(true);
            final Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Bottom gravity, together with the full-width, wrap-height params set below, lays the
            // dialog out as a strip along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            // Groups the number 3-4-4, so phone_no needs at least 11 characters or substring
            // throws. For example, "13812345678" shows as "138-1234-5678". Characters after the
            // eleventh are not shown, but they are still dialed.
            tv_content.setText(phone_no.substring(0, 3) + "-" + phone_no.substring(3, 7) + "-" + phone_no.substring(7, 11));
            tv_content.getPaint().setFakeBoldText(true);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                // Each listener checks its own patch field. Its guard passes this as the receiver
                // with the flag false, while the static methods pass null with the flag true.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19984, new Class[]{View.class}, Void.TYPE).isSupported) {
                        dialog.dismiss();
                    }
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19985, new Class[]{View.class}, Void.TYPE).isSupported) {
                        dialog.dismiss();
                        String tel = "" + phone_no;
                        // ACTION_DIAL only fills the number into the dialer; the user still places
                        // the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + tel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ((SuningLsyBaseActivity) context).startActivity(intent);
                    }
                }
            });
            // These size changes on the params fetched earlier take effect only through the
            // setAttributes call that follows.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.show();
        }
    }

    /**
     * 获取string-array
     */
    public static String[] getStringArray(final int resId, final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId), context}, null, changeQuickRedirect, true, 19980, new Class[]{Integer.TYPE, Context.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Goes through getResources, so a patch of that method also affects this lookup. An
        // unknown resId makes Resources throw.
        return getResources(context).getStringArray(resId);

    }

    /**
     * 获取资源
     */
    public static Resources getResources(final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19981, new Class[]{Context.class}, Resources.class);
        if (result.isSupported) {
            return (Resources) result.result;
        }
        return context.getResources();
    }


    public static int getStatusBarHeight(Context context) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19982, new Class[]{Context.class}, Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        int result = 0;
        // Looks up the platform dimension status_bar_height by name. getIdentifier returns 0 when
        // the name is unknown, and the result then stays 0.
        int resourceId = getResources(context).getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Converts the dimension to whole pixels for the device's density.
            result = getResources(context).getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * get 订单状态对应图片
     *
     * @param statecode 订单状态码
     */
    public static int getOrderStatusIcon(String statecode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{statecode}, null, changeQuickRedirect, true, 19983, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Null, empty and whitespace-only codes return 0. Any code not listed below also returns
        // 0, meaning no icon.
        if (TextUtils.isEmpty(statecode) || TextUtils.isEmpty(statecode.trim())) return 0;
        int resid = 0;
        // Codes are trimmed first, so " 3 " matches "3". Codes 3 and 7 share the complete icon,
        // and 4, 5 and 6 share the waiting icon; "-1", "1" and "2" each have their own icon.
        switch (statecode.trim()) {
            case "-1":
                resid = R.mipmap.lsy_sales_statu_cancel_new;
                break;
            case "1":
                resid = R.mipmap.lsy_sales_statu_notpay;
                break;
            case "2":
                resid = R.mipmap.lsy_sales_statu_wait_reveice;
                break;
            case "3":
            case "7":
                resid = R.mipmap.lsy_sales_statu_complete;
                break;
            case "4":
            case "5":
            case "6":
                resid = R.mipmap.lsy_sales_statu_waiting;
                break;
        }
        return resid;

    }

}
