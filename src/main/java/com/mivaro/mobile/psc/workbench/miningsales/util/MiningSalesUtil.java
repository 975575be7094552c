/*
 * Static helpers for the sales screens. Dates are parsed and formatted with one yyyy-MM-dd
 * pattern. Five search histories are each kept under their own preference key through SuningSP,
 * and each has a matching get, clear and save method. The save methods keep each list
 * newest-first, unique by name and at most nine entries long. Prices are shown with two decimals
 * after a sign or currency string resource. The other helpers extract a phone number and open a
 * dial dialog, measure a ListView's full height, read the status bar height and map order status
 * codes to icons.
 */
package com.mivaro.mobile.psc.workbench.miningsales.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.workbench.miningsales.bean.SearchHistoryBean;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 抽取挖维销售部分公共的静态方法
 *
 */

public class MiningSalesUtil {
    /*获取当前机型*/
    public static String getDeviceModel()
    {
        // Returns the device model string the platform reports, such as the name shown to users in
        // settings.
        return Build.MODEL;
    }
    
    /**
     * 根据日期字符串解析成日期对象
     *
     * @param strDate
     *            日期字符串
     * @return 日期对象
     */
    public static Date parseDate(String strDate) {

        // Stays null for null or empty input and for text that fails to parse; a parse error is
        // only printed, so callers must check for null.
        Date date = null;
        if (!TextUtils.isEmpty(strDate)) {
            // A new formatter per call, because SimpleDateFormat keeps internal state and cannot
            // be shared across threads; lenient parsing also accepts trailing text, so
            // "2014-01-02abc" yields January 2, 2014 at midnight in the default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            try {
                date = dateFormat.parse(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }


    /**
     * 格式化日期
     *
     * @param date
     *            Date对象
     * @return 2014-01-02
     */
    public static String formatDate(Date date) {
        // Uses the same pattern as parseDate, so a valid string such as "2014-01-02" survives a
        // parse and format round trip unchanged.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }
    /**
     * 查询上一次按日期搜索输入记录
     *
     * @return ArrayList<SearchHistoryBean>
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<SearchHistoryBean> getDateHistory() {
        // Null is returned when nothing is stored under the key or when the stored object is not
        // an ArrayList, because the cast failure is caught here; element types are not checked by
        // the unchecked cast.
        ArrayList<SearchHistoryBean> list = null;
        try {
            // Same key as saveDateHistory and clearDateHistory, so all three work on one shared
            // list.
            list = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_date");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询退货申请 上一次搜索输入记录
     *
     * @return ArrayList<SearchHistoryBean>
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<SearchHistoryBean> getRefundHistory() {
        // Reads the list that saveRefundHistory writes; null when it is absent or the cast fails.
        ArrayList<SearchHistoryBean> history = null;
        try {
            history = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_refund");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return history;
    }
    /**
     * 查询待还货上一次搜索输入记录
     *
     * @return ArrayList<SearchHistoryBean>
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<SearchHistoryBean> getWaitReturnHistory() {
        // Reads the list that saveWaitReturnHistory writes; null when it is absent or the cast
        // fails.
        ArrayList<SearchHistoryBean> list = null;
        try {
            list = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_wait_return");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 查询开发票订单上一次搜索输入记录
     *
     * @return ArrayList<SearchHistoryBean>
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<SearchHistoryBean> getInvoiceOrderHistory() {
        // Reads the list that saveInvoiceOrderHistory writes; null when it is absent or the cast
        // fails.
        ArrayList<SearchHistoryBean> list = null;
        try {
            list = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_invoice_order");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询开发票记录上一次搜索输入记录
     *
     * @return ArrayList<SearchHistoryBean>
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<SearchHistoryBean> getInvoiceRecordHistory() {
        // Reads the list that saveInvoiceRecordHistory writes; null when it is absent or the cast
        // fails.
        ArrayList<SearchHistoryBean> list = null;
        try {
            list = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_invoice_order_record");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 清空按日期查询历史
     */
    public static void clearDateHistory(){
        // Stores an empty list under the key instead of removing it; the save methods treat an
        // empty list the same as a missing one.
        ArrayList<SearchHistoryBean> history=new ArrayList<>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_date", history);
    }

    /**
     * Clears the refund history by writing an empty list under the key that getRefundHistory and
     * saveRefundHistory use.
     */
    public static void clearRefundHistory(){
        ArrayList<SearchHistoryBean> history = new ArrayList<>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_of_refund", history);
    }
    /**
     * 清空待还货查询历史
     */
    public static void clearWaitReturnHistory(){
        // Empty list under the key shared with getWaitReturnHistory and saveWaitReturnHistory.
        ArrayList<SearchHistoryBean> history=new ArrayList<>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_of_wait_return", history);
    }
    /**
     * 清空开发票订单查询历史
     */
    public static void clearInvoiceOrderHistory(){
        // Empty list under the key shared with getInvoiceOrderHistory and saveInvoiceOrderHistory.
        ArrayList<SearchHistoryBean> history=new ArrayList<>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_of_invoice_order", history);
    }

    /**
     * 清空开发票记录查询历史
     */
    public static void clearInvoiceRecordHistory(){
        // Empty list under the key shared with getInvoiceRecordHistory and
        // saveInvoiceRecordHistory.
        ArrayList<SearchHistoryBean> history=new ArrayList<>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_of_invoice_order_record", history);
    }

    /**
     * 保存按日期查询记录
     */
    public static void saveDateHistory(SearchHistoryBean record) {
        // A null record or one with an empty name is ignored, and nothing is written.
        if (record != null && !TextUtils.isEmpty(record.getHistoryName())) {
            ArrayList<SearchHistoryBean> history = null;
            try {

                history = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_date");

                // A missing or empty stored list is replaced by a new list so the insert below has
                // a target.
                if (history == null || history.size() == 0) {
                    history = new ArrayList<>();
                }
                Iterator<SearchHistoryBean> it = history.iterator();
                while (it.hasNext()) {
                    SearchHistoryBean r = it.next();
                    // Entries match by name only, and the loop stops at the first match, because
                    // saving through this method keeps each name at most once in the list.
                    if (record.getHistoryName().equals(r.getHistoryName())) {
                        it.remove();
                        break;
                    }
                }

                history.add(0, record);
                // The trim keeps at most nine entries, and it runs after the insert, so the oldest
                // entry is the one dropped.
                if (history.size() > 9) {
                    history.remove(history.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The list is written back in full under the same key, replacing the previous value.
            SuningSP.getInstance().putPreferencesObj("history_key_words_date", history);
        }
    }

    /**
     * 保存退货申请查询记录
     *
     * @param record
     *            查询词
     */
    public static void saveRefundHistory(SearchHistoryBean record) {
        // Same steps as saveDateHistory: skip a blank record, remove the old entry with the same
        // name, insert at the front and keep nine.
        if (record != null && !TextUtils.isEmpty(record.getHistoryName())) {
            ArrayList<SearchHistoryBean> history = null;
            try {

                history = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_refund");

                if (history == null || history.size() == 0) {
                    history = new ArrayList<>();
                }
                Iterator<SearchHistoryBean> it = history.iterator();
                while (it.hasNext()) {
                    SearchHistoryBean r = it.next();
                    if (record.getHistoryName().equals(r.getHistoryName())) {
                        it.remove();
                        break;
                    }
                }

                history.add(0, record);
                if (history.size() > 9) {
                    history.remove(history.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Written under the refund key that getRefundHistory and clearRefundHistory read and
            // reset.
            SuningSP.getInstance().putPreferencesObj("history_key_words_of_refund", history);

        }
    }
    /**
     * 保存待还货查询记录
     *
     * @param record
     *            查询词
     */
    public static void saveWaitReturnHistory(SearchHistoryBean record) {
        // Same dedupe, insert-first and nine-entry trim as saveDateHistory, applied to the
        // wait-return key.
        if (record != null && !TextUtils.isEmpty(record.getHistoryName())) {
            ArrayList<SearchHistoryBean> history = null;
            try {

                history = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_wait_return");

                if (history == null || history.size() == 0) {
                    history = new ArrayList<>();
                }
                Iterator<SearchHistoryBean> it = history.iterator();
                while (it.hasNext()) {
                    SearchHistoryBean r = it.next();
                    if (record.getHistoryName().equals(r.getHistoryName())) {
                        it.remove();
                        break;
                    }
                }

                history.add(0, record);
                if (history.size() > 9) {
                    history.remove(history.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SuningSP.getInstance().putPreferencesObj("history_key_words_of_wait_return", history);
        }
    }


    /**
     * 保存开发票订单查询记录
     *
     * @param record
     *            查询词
     */
    public static void saveInvoiceOrderHistory(SearchHistoryBean record) {
        // Same dedupe, insert-first and nine-entry trim as saveDateHistory, applied to the invoice
        // order key.
        if (record != null && !TextUtils.isEmpty(record.getHistoryName())) {
            ArrayList<SearchHistoryBean> history = null;
            try {

                history = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_invoice_order");

                if (history == null || history.size() == 0) {
                    history = new ArrayList<>();
                }
                Iterator<SearchHistoryBean> it = history.iterator();
                while (it.hasNext()) {
                    SearchHistoryBean r = it.next();
                    if (record.getHistoryName().equals(r.getHistoryName())) {
                        it.remove();
                        break;
                    }
                }

                history.add(0, record);
                if (history.size() > 9) {
                    history.remove(history.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SuningSP.getInstance().putPreferencesObj("history_key_words_of_invoice_order", history);
        }
    }

    /**
     * 保存开发票记录查询记录
     *
     * @param record
     *            查询词
     */
    public static void saveInvoiceRecordHistory(SearchHistoryBean record) {
        // Same dedupe, insert-first and nine-entry trim as saveDateHistory, applied to the invoice
        // order record key.
        if (record != null && !TextUtils.isEmpty(record.getHistoryName())) {
            ArrayList<SearchHistoryBean> history = null;
            try {

                history = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_invoice_order_record");

                if (history == null || history.size() == 0) {
                    history = new ArrayList<>();
                }
                Iterator<SearchHistoryBean> it = history.iterator();
                while (it.hasNext()) {
                    SearchHistoryBean r = it.next();
                    if (record.getHistoryName().equals(r.getHistoryName())) {
                        it.remove();
                        break;
                    }
                }

                history.add(0, record);
                if (history.size() > 9) {
                    history.remove(history.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SuningSP.getInstance().putPreferencesObj("history_key_words_of_invoice_order_record", history);
        }
    }

    /**
     * 计算ListView高度
     */
    public static int getListViewHeight(ListView listView) {

        // Without an adapter there are no rows to measure, so the height is 0.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }

        int totalHeight = 0;
        for (int index = 0; index < adapter.getCount(); index++) {
            // A null convertView makes the adapter build a new row view for each index; the view
            // is measured without being attached to the list.
            View view = adapter.getView(index, null, listView);
            // An UNSPECIFIED spec lets each row report its natural height with no width or height
            // limit.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += view.getMeasuredHeight();
        }

        // A divider sits between each pair of adjacent rows, so count minus one dividers are
        // added. For example, three 40px rows with a 1px divider give 120 + 2 = 122. Math.max
        // keeps an empty adapter at 0 instead of subtracting one divider; list padding is not
        // included.
        totalHeight += listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);

        return totalHeight;
    }
    /**
     * 以元为单位显示
     */
    public static String formatYuanPrice(Context context, String price) {
        // An empty or null price becomes "" with no currency prefix.
        if (TextUtils.isEmpty(price)) {
            price = "";
        } else {
            String result;
            try {
                // The "0.00" pattern always shows two decimals and no grouping, so "12.5" becomes
                // "12.50" and "1234" becomes "1234.00". The decimal separator follows the default
                // locale.
                result = new DecimalFormat("0.00").format(Double.parseDouble(price));
            } catch (Exception e) {
                // Text that does not parse as a number is returned unchanged and without the
                // prefix; for example, "abc" stays "abc".
                return price;
            }
            // The currency string resource is placed in front of the formatted number.
            price = context.getResources().getString(R.string.global_yuan) + result;
        }
        return price;
    }


    /**
     * 价钱前面加符号
     */
    public static String formatPlusPrice(Context context, String price) {
        // Same empty, parse-failure and two-decimal handling as formatYuanPrice; only the prefix
        // resource differs.
        if (TextUtils.isEmpty(price)) {
            price = "";
        } else {
            String result;
            try {
                result = new DecimalFormat("0.00").format(Double.parseDouble(price));
            } catch (Exception e) {
                return price;
            }
            // The prefix is added whatever the sign of the number, so a negative input keeps its
            // own minus sign after the prefix.
            price = context.getResources().getString(R.string.negative_price_sign_plus) + result;
        }
        return price;
    }


    /**
     * 价钱前面加-
     */
    public static String formatNegativePrice(Context context, String price) {
        // Same flow as formatYuanPrice, using the negative sign resource as the prefix.
        if (TextUtils.isEmpty(price)) {
            price = "";
        } else {
            String result;
            try {
                result = new DecimalFormat("0.00").format(Double.parseDouble(price));
            } catch (Exception e) {
                return price;
            }
            price = context.getResources().getString(R.string.negative_price_sign) + result;
        }
        return price;
    }

    /**
     * 价钱前面加+
     */
    public static String formatAddPrice(Context context, String price) {
        // Same flow as formatYuanPrice, using the plus sign resource as the prefix.
        if (TextUtils.isEmpty(price)) {
            price = "";
        } else {
            String result;
            try {
                result = new DecimalFormat("0.00").format(Double.parseDouble(price));
            } catch (Exception e) {
                return price;
            }
            price = context.getResources().getString(R.string.plus_price_sign) + result;
        }
        return price;
    }

    /**
     * 价钱前面加减价符号
     */
    public static String formatReducePrice(Context context, String price) {
        // Same flow as formatYuanPrice, using the reduce sign resource as the prefix.
        if (TextUtils.isEmpty(price)) {
            price = "";
        } else {
            String result;
            try {
                result = new DecimalFormat("0.00").format(Double.parseDouble(price));
            } catch (Exception e) {
                return price;
            }
            price = context.getResources().getString(R.string.reduce_price_sign) + result;
        }
        return price;
    }

    /**
     * 从给定字符串里获取手机号
     */
    public static String extractPhoneNumber(String phone){
        // Matches a leading 1 or 861, then one of 3, 4, 5, 7 or 8, then nine more digits. For
        // example, "tel 13812345678 ok" yields "13812345678", and "8613812345678" yields all
        // thirteen characters.
        String mobiles = "(1|861)(3|4|5|7|8)\\d{9}$*";
        String result=null;
        // Null or empty input returns null without running the pattern.
        if(!TextUtils.isEmpty(phone)&&phone.length()>0){
            Pattern p = Pattern.compile(mobiles);
            Matcher m = p.matcher(phone);
            // find scans for the first match anywhere in the text, so surrounding words are
            // ignored; with no match the result stays null.
            if(m.find()){
                result=m.group();
            }
            return result;
        }
        return result;
    }

    /**
     * 返回关键字在字符串中的起止位置，找不到时返回null
     */
    public static int[] getMatchRange(String text, String keyword) {
        // A null text throws; an empty keyword matches at 0 and gives {0, 0}.
        int start = text.indexOf(keyword);
        if (start == -1) {
            return null;
        }
        // The start is inclusive and the end is exclusive, the same convention as substring. For
        // example, "order123" with "123" gives {5, 8}.
        return new int[]{start, start + keyword.length()};
    }

    /**
     * 弹出拨打电话的确认框，号码按3-4-4分段显示
     */
    public static void showCallDialog(final Context context, final String phone) {
        // Any context other than a SuningActivity shows nothing and returns silently.
        if (context instanceof SuningActivity) {
            final Dialog dialog = new Dialog(context, R.style.alert_dialog);
            dialog.setContentView(R.layout.dialog_exit);
            // A touch outside the dialog closes it, in the same way as the cancel button.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog sits at the bottom of the screen; the width and height set further down
            // make it span the full width.
            window.setGravity(Gravity.BOTTOM);
            TextView contentView = (TextView) window.findViewById(R.id.tv_content);
            TextView cancelView = (TextView) window.findViewById(R.id.tv_cancel);
            TextView sureView = (TextView) window.findViewById(R.id.tv_sure);
            // Shows the number as 3-4-4, so "13812345678" appears as "138-1234-5678". The phone
            // string must be at least 11 characters long or substring throws, and characters past
            // the eleventh are not shown but are still dialed.
            contentView.setText(phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7, 11));
            contentView.getPaint().setFakeBoldText(true);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to press call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((SuningActivity) context).startActivity(intent);
                }
            });
            // The layout params are applied before show so the first display already uses the full
            // width and content height.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.show();
        }
    }
    
    /**
     * 获取string array
     */
    public static String[] getStringArrayRes(int resId) {
        // Resolves the array through the application's resources, so it needs no Activity or
        // Context argument.
        return getAppResources().getStringArray(resId);
    }
    

    /**
     * 获取app的resource
     */
    public static Resources getAppResources() {
        // Resources from the application instance, shared by getStringArrayRes and
        // getStatusBarHeight.
        return SuningApplication.getInstance().getResources();
    }
    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight() {
        Resources resources = getAppResources();
        int statusBarHeight = 0;
        // Looks up the platform's own status_bar_height dimension; getIdentifier returns 0 when it
        // is absent, and the method then returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 返回订单状态对应的图标
     */
    public static int getOrderStatusIcon(String orderStatu) {
        // Null, empty or whitespace-only status text returns 0, meaning no icon.
        if (TextUtils.isEmpty(orderStatu) || TextUtils.isEmpty(orderStatu.trim())) {
            return 0;
        }
        // Trimming lets padded codes such as " 2 " match their cases.
        orderStatu = orderStatu.trim();

        // Each code is compared with String.equals. Codes 3 and 7 share the complete icon, and
        // codes 4, 5 and 6 share the waiting icon.
        switch (orderStatu) {
            case "-1":   //已取消
                return R.mipmap.order_statu_cancel_new;
            case "1":  // 待支付
                return R.mipmap.order_statu_notpay;
            case "2":  // 待收货
                return R.mipmap.order_statu_wait_reveice;
            case "3":  //已完成
            case "7":  //交易完成
                return R.mipmap.order_statu_complete;
            case "4":  //待发货
            case "6":  //待分配
            case "5":  //待提货
                return R.mipmap.order_statu_waiting;
        }
        // Any unlisted code, such as "8", returns 0, the same as blank input.
        return 0;
    }
}
