/*
 * Static helpers for the order screens: date parsing and formatting, three search-history lists
 * kept in a preference store, list-height measurement, price and phone text formatting, a bottom
 * dial-confirmation dialog, resource lookups and a status-to-icon mapping. Every static method
 * except getDeviceModel first passes its arguments to PatchProxy with the class's patchRedirect
 * hook, and returns the hook's result instead of running its body when isSupported is true; the
 * two click listeners check their own hook fields the same way. Each history list lives under its
 * own key: the save methods read it, move or add the entry to the front and cap it at nine, the
 * get methods read it back, and the clear methods overwrite it with an empty list. The hook field
 * is the only state the class keeps.
 */
package com.mivaro.mobile.lsy.order.util;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.SearchHistoryBean;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理公共方法
 */
public class OrderUtil {
    /**
     * Hook handed to every static method's PatchProxy.proxy call; only when the returned result is
     * marked isSupported does that result replace the method body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 获取手机型号
     *
     * @return 例：huawei MHA-AL00
     */
    public static String getDeviceModel() {
        // Returned as is, with no patch check.
        return Build.MODEL;
    }

    /**
     * 日期格式处理：字符串转换成日期
     *
     * @param date
     * @return
     */
    public static Date parseDate(String date) {
        // The arguments, parameter types and return type are handed to the hook; the same preamble
        // recurs in the methods below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date}, null, patchRedirect, true, 18536, new Class[]{String.class}, Date.class);
        if (proxy.isSupported) {
            return (Date) proxy.result;
        }
        // Stays null for null or empty input and for text that can't be parsed, the exception
        // being only printed. parse(String) reads from the start and ignores trailing text, so a
        // yyyy-MM-dd date followed by a time still parses, to midnight of that day.
        Date parseDate = null;
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                parseDate = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return parseDate;
    }

    /**
     * 日期格式处理：日期转换成字符串
     *
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date}, null, patchRedirect, true, 18537, new Class[]{Date.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Unlike parseDate there is no null or empty guard, so the caller must pass a non-null
        // Date; the output uses the same yyyy-MM-dd pattern that parseDate reads.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 全部订单日期搜索历史
     *
     * @return
     */
    public static ArrayList<SearchHistoryBean> getSearchHistoryDate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 18538, new Class[]{}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList<SearchHistoryBean>) proxy.result;
        }
        // The list stays null if the read or the cast throws; otherwise the store's own result is
        // returned, which is an empty list after clearSearchHistoryDate, so callers must handle
        // both null and empty.
        ArrayList<SearchHistoryBean> list = null;
        try {
            list = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_date");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 退换/售后搜索历史
     *
     * @return
     */
    public static ArrayList<SearchHistoryBean> getSearchHistoryOfRefund() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 18539, new Class[]{}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList<SearchHistoryBean>) proxy.result;
        }
        // Same read as getSearchHistoryDate, under the refund key.
        ArrayList<SearchHistoryBean> list = null;
        try {
            list = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_refund");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 全部订单等待收货搜索历史
     *
     * @return
     */
    public static ArrayList<SearchHistoryBean> getSearchHistoryOfWaitReturn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 18540, new Class[]{}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList<SearchHistoryBean>) proxy.result;
        }
        // Same read as getSearchHistoryDate, under the wait-return key.
        ArrayList<SearchHistoryBean> list = null;
        try {
            list = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_wait_return");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 全部订单清除历史日期
     */
    public static void clearSearchHistoryDate() {
        if (PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 18543, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list is written rather than the key being removed, so the matching getter
        // returns an empty list afterwards.
        ArrayList<SearchHistoryBean> list = new ArrayList<>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_date", list);
    }

    /**
     * 退换/售后清除历史日期
     */
    public static void clearSearchHistoryOfRefund() {
        if (PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 18544, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<SearchHistoryBean> list = new ArrayList<>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_of_refund", list);
    }

    /**
     * 全部订单等待收货清除历史日期
     */
    public static void clearSearchHistoryOfWaitReturn() {
        if (PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 18545, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<SearchHistoryBean> list = new ArrayList<>();
        SuningSP.getInstance().putPreferencesObj("history_key_words_of_wait_return", list);

    }

    /**
     * 保存全部订单历史日期
     *
     * @param searchHistoryBean
     */
    public static void saveSearchHistoryDate(SearchHistoryBean searchHistoryBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchHistoryBean}, null, patchRedirect, true, 18548, new Class[]{SearchHistoryBean.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Entries with no name are ignored, since the name is what de-duplication below compares.
        if (searchHistoryBean == null || TextUtils.isEmpty(searchHistoryBean.getHistoryName())) {
            return;
        }
        ArrayList<SearchHistoryBean> list = null;
        try {
            list = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_date");
            // A missing or empty stored list is replaced by a fresh one, so the steps below can
            // add without a null check.
            if (list == null || list.size() == 0) {
                list = new ArrayList<>();
            }
            // Removes an earlier entry with the same name so it moves to the front instead of
            // appearing twice; break stops at the first match because saves through this method
            // leave at most one entry per name.
            Iterator<SearchHistoryBean> it = list.iterator();
            while (it.hasNext()) {
                SearchHistoryBean history = it.next();
                if (searchHistoryBean.getHistoryName().equals(history.getHistoryName())) {
                    it.remove();
                    break;
                }
            }
            // The newest entry goes to index 0, keeping the list ordered most recent first.
            list.add(0, searchHistoryBean);
            // Caps the list at nine by dropping the oldest: with nine stored and no duplicate, the
            // add makes ten and the last is removed; with a duplicate, the removal and the add
            // leave nine, so nothing is trimmed.
            if (list.size() > 9) {
                list.remove(list.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SuningSP.getInstance().putPreferencesObj("history_key_words_date", list);
    }

    /**
     * （退换）保存全部订单历史日期
     *
     * @param searchHistoryBean
     */
    public static void saveSearchHistoryOfRefund(SearchHistoryBean searchHistoryBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchHistoryBean}, null, patchRedirect, true, 18549, new Class[]{SearchHistoryBean.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (searchHistoryBean == null || TextUtils.isEmpty(searchHistoryBean.getHistoryName())) {
            return;
        }
        // Same steps and nine-entry cap as saveSearchHistoryDate, kept under the refund key so the
        // lists never share entries.
        ArrayList<SearchHistoryBean> list = null;
        try {
            list = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_refund");
            if (list == null || list.size() == 0) {
                list = new ArrayList<>();
            }
            for (Iterator<SearchHistoryBean> it = list.iterator(); it.hasNext(); ) {
                SearchHistoryBean history = it.next();
                if (searchHistoryBean.getHistoryName().equals(history.getHistoryName())) {
                    it.remove();
                    break;
                }
            }
            list.add(0, searchHistoryBean);
            if (list.size() > 9) {
                list.remove(list.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SuningSP.getInstance().putPreferencesObj("history_key_words_of_refund", list);
    }

    /**
     * （等待收货）保存全部订单历史日期
     *
     * @param searchHistoryBean
     */
    public static void saveSearchHistoryOfWaitReturn(SearchHistoryBean searchHistoryBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchHistoryBean}, null, patchRedirect, true, 18550, new Class[]{SearchHistoryBean.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (searchHistoryBean == null || TextUtils.isEmpty(searchHistoryBean.getHistoryName())) {
            return;
        }
        // Same steps and nine-entry cap as saveSearchHistoryDate, kept under the wait-return key.
        ArrayList<SearchHistoryBean> list = null;
        try {
            list = (ArrayList<SearchHistoryBean>) SuningSP.getInstance().getPreferencesObj("history_key_words_of_wait_return");
            if (list == null || list.size() == 0) {
                list = new ArrayList<>();
            }
            for (Iterator<SearchHistoryBean> it = list.iterator(); it.hasNext(); ) {
                SearchHistoryBean history = it.next();
                if (searchHistoryBean.getHistoryName().equals(history.getHistoryName())) {
                    it.remove();
                    break;
                }
            }
            list.add(0, searchHistoryBean);
            if (list.size() > 9) {
                list.remove(list.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SuningSP.getInstance().putPreferencesObj("history_key_words_of_wait_return", list);
    }

    /**
     * 计算（非ScrollView）ListView的实际高度
     *
     * @param listView
     * @return
     */
    public static int measureListViewHeight(ListView listView) {
        // Sums each item's height at its unconstrained size plus the dividers between items,
        // giving the height a ListView needs to show every row at once.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listView}, null, patchRedirect, true, 18553, new Class[]{ListView.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // 获取ListView中设置的Adapter
        ListAdapter adapter = listView.getAdapter();
        // No adapter means no rows, so the height is 0.
        if (adapter == null) {
            return 0;
        }

        // Example: three items measuring 40, 50 and 60 px with a 2 px divider give 150 + 2 × 2 =
        // 154.
        int totalHeight = 0;
        // 取得listview的高度需要循环把所有的item的高度取出来并且累加
        // adapter.getCount()为0时不计算分割线高度
        for (int i = 0; i < adapter.getCount(); i++) {
            // 获取listview的每一个item
            View listItem = adapter.getView(i, null, listView);
            // 计算以这样的形式将View添加到一个空容器后listitem在widthMeasureSpec和heightMeasureSpec的限制条件下 宽和高理论上各需要多少像素的值多少
            int unSpecifiedSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // 每一个item根据计算的条件分别进行测量 由于传递的条件一样所以所有的高度也应该一样
            listItem.measure(unSpecifiedSize, unSpecifiedSize);
            // 从计算的结果中取item的高度，累加在高度变量中
            totalHeight += listItem.getMeasuredHeight();
        }
        // Dividers sit only between rows, so n rows have n − 1 of them; Math.max keeps an empty
        // adapter at 0 instead of subtracting one divider.
        totalHeight += (listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
        return totalHeight;
    }


    /**
     * 金额格式化
     *
     * @param context
     * @param price
     * @return
     */
    public static String formatPrice(Context context, String price) {
        // Parses the text as a double and prints it with exactly two decimals after the
        // lsy_order_global_yuan string: "12.5" becomes that prefix plus "12.50", and "3" becomes
        // the prefix plus "3.00". Empty input gives an empty string, and text that won't parse is
        // returned as given, without the prefix.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, price}, null, patchRedirect, true, 18554, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        String formatPrice;
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            formatPrice = decimalFormat.format(Double.parseDouble(price));
        } catch (Exception e) {
            return price;
        }
        StringBuilder priceBuilder = new StringBuilder();
        priceBuilder.append(context.getResources().getString(R.string.lsy_order_global_yuan)).append(formatPrice);
        return priceBuilder.toString();
    }

    /**
     * 金额格式化
     *
     * @param context
     * @param price
     * @return
     */
    public static String formatNegativePrice(Context context, String price) {
        // Same formatting as formatPrice, with the lsy_order_negative_price_sign string as the
        // prefix; an input that is already negative keeps its own minus after it, so "-3" gives
        // the prefix then "-3.00".
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, price}, null, patchRedirect, true, 18556, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        String formatPrice;
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            formatPrice = decimalFormat.format(Double.parseDouble(price));
        } catch (Exception e) {
            return price;
        }
        StringBuilder priceBuilder = new StringBuilder();
        priceBuilder.append(context.getResources().getString(R.string.lsy_order_negative_price_sign)).append(formatPrice);
        return priceBuilder.toString();
    }

    /**
     * 从一段文字中截取手机号
     *
     * @param text 文字
     * @return 手机号
     */
    public static String extractPhoneNumber(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, patchRedirect, true, 18559, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Finds the first run made of a "1" or "861" prefix, then a 3, 4, 5, 7 or 8, then nine
        // more digits, or returns null when there is none: in "tel 13000000000 ok" the result is
        // "13000000000". Because "$*" allows zero end anchors, the match need not reach the end of
        // the text.
        String phoneNumber = null;
        if (!TextUtils.isEmpty(text) && text.length() > 0) {
            String pattern = "(1|861)(3|4|5|7|8)\\d{9}$*";
            Matcher m = Pattern.compile(pattern).matcher(text);
            if (m.find()) {
                phoneNumber = m.group();
            }
        }
        return phoneNumber;
    }

    /**
     * 寻找字符串之间的内容位置信息
     *
     * @param string
     * @param substring
     * @return
     */
    public static int[] findSubstringRange(String string, String substring) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{string, substring}, null, patchRedirect, true, 18560, new Class[]{String.class, String.class}, int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        // Returns {start, end} with end exclusive, or null when substring isn't found: ("abcde",
        // "cd") gives {2, 4}. An empty substring gives {0, 0}, and a null argument throws from
        // indexOf.
        int[] searchRange = null;
        int index = string.indexOf(substring);
        if (index != -1) {
            searchRange = new int[]{index, index + substring.length()};
        }
        return searchRange;
    }

    /**
     * 底部弹出拨号确认对话框
     *
     * @param context
     * @param phoneNumber
     */
    public static void showPhoneDialog(final Context context, final String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{context, phoneNumber}, null, patchRedirect, true, 18561, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any other Context makes the method do nothing, because the confirm button casts it to
        // SuningLsyBaseActivity to start the dialer.
        if (context instanceof SuningLsyBaseActivity) {
            final Dialog dialog = new Dialog(context, R.style.lsy_order_alert_dialog);
            dialog.setContentView(R.layout.lsy_order_dialog_exit);
            dialog.setCanceledOnTouchOutside(true); // 点击窗口外可关闭
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // 设置对话框显示的位置
            dialogWindow.setGravity(Gravity.BOTTOM);

            TextView tvContent = (TextView) dialogWindow.findViewById(R.id.tv_content);
            TextView tvCancel = (TextView) dialogWindow.findViewById(R.id.tv_cancel);
            TextView tvSure = (TextView) dialogWindow.findViewById(R.id.tv_sure);
            // Shows the number in 3-4-4 groups, so "13000000000" becomes "130-0000-0000"; this
            // needs at least 11 characters, and characters past the eleventh are not shown.
            tvContent.setText(phoneNumber.substring(0,3)+"-"+phoneNumber.substring(3,7)+"-"+phoneNumber.substring(7,11));
            tvContent.getPaint().setFakeBoldText(true);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                // Each anonymous listener has its own hook field, and its proxy call passes this
                // with the static flag false.
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(final View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 18566, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 18567, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The dialog closes before the dialer opens; ACTION_DIAL only fills the tel:
                    // number into the dialer and places no call.
                    dialog.dismiss();
                    final String number = "" + phoneNumber;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((SuningLsyBaseActivity) context).startActivity(intent);
                }
            });

            // Full width at the bottom, as tall as the content. The attributes are applied before
            // show().
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
    }

    /**
     * 得到StringArray的资源
     *
     * @param resourseId
     * @return
     */
    public static String[] getStringArrayRes(int resourseId, Context context) {
        // The int is boxed because the proxy takes its arguments as an Object array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resourseId), context}, null, patchRedirect, true, 18562, new Class[]{Integer.TYPE, Context.class}, String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // Going through getResources means a patch on that method also changes this lookup.
        return OrderUtil.getResources(context).getStringArray(resourseId);
    }

    /**
     * 得到Resources
     *
     * @param context
     * @return
     */
    public static Resources getResources(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 18563, new Class[]{Context.class}, Resources.class);
        if (proxy.isSupported) {
            return (Resources) proxy.result;
        }
        return context.getResources();
    }

    public static int getStatusBarHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 18564, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier gives 0 when
        // no such resource exists, which leaves the result at 0, otherwise the size is in pixels.
        int resourceId = OrderUtil.getResources(context).getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = OrderUtil.getResources(context).getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Maps a trimmed delivery-type code through an intermediate number to a mipmap id: "-1" gives
     * 0 and the cancel icon, "1" notpay, "2" wait_reveice, "3" and "7" complete, "4", "5" and "6"
     * waiting. Null, blank or any other code returns 0, so callers must treat 0 as no icon.
     */
    public static int getStatusIcon(String deliveryType){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{deliveryType},null,patchRedirect,true,18565,new Class[]{String.class},Integer.TYPE);
        if (proxy.isSupported){
            return (int)proxy.result;
        }
        int statusIcon = 0;
        if(!TextUtils.isEmpty(deliveryType) && !TextUtils.isEmpty(deliveryType.trim())){
            // 先将类型映射为状态序号，再按序号取图标
            int type = -1;
            // Trimming lets " 2 " match the "2" case; any unlisted code leaves type at -1, which
            // matches no case below.
            String delivery = deliveryType.trim();
            switch (delivery){
                case "-1":
                    type = 0;
                    break;
                case "1":
                    type = 1;
                    break;
                case "2":
                    type = 2;
                    break;
                case "3":
                    type = 3;
                    break;
                case "4":
                    type = 5;
                    break;
                case "5":
                    type = 7;
                    break;
                case "6":
                    type = 6;
                    break;
                case "7":
                    type = 4;
                    break;
            }
            switch (type){
                case 0:
                    statusIcon = R.mipmap.lsy_order_statu_cancel_new;
                    break;
                case 1:
                    statusIcon = R.mipmap.lsy_order_statu_notpay;
                    break;
                case 2:
                    statusIcon = R.mipmap.lsy_order_statu_wait_reveice;
                    break;
                case 3:
                case 4:
                    statusIcon = R.mipmap.lsy_order_statu_complete;
                    break;
                case 5:
                case 6:
                case 7:
                    statusIcon = R.mipmap.lsy_order_statu_waiting;
                    break;
            }
        }
        return statusIcon;
    }
}
