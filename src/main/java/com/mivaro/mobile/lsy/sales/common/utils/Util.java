/*
 * Static helpers for an Android sales screen: dimming a window, prefixing price and count strings
 * with currency and multiplication signs, trimming fractional tails from prices and times, parsing
 * day-only dates, and sizing a ListView to show every row. Each method first passes its arguments
 * and a per-method number to PatchProxy with changeQuickRedirect; when the result reports
 * isSupported, that result is returned and the body is skipped.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {
    public static ChangeQuickRedirect changeQuickRedirect;
    /*设置弹出窗的透明度 */
    public static void backgroundAlpha(Window window,float bgAlpha) {
        if (PatchProxy.proxy(new Object[]{window,new Float(bgAlpha)}, null, changeQuickRedirect, true, 19947, new Class[]{Window.class,float.class}, Void.TYPE).isSupported) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        window.setAttributes(lp);
    }

    public static String formatPrice(String price){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, null, changeQuickRedirect, true, 19948, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // price must be non-null; index > 0 leaves a leading dot such as ".5" untouched, and
        // truncation keeps at most two digits, e.g. "12.3456" gives index 2, substring(0,5)
        // "12.34", returned as "￥12.34".
        int index = price.indexOf(".");
        if(index > 0){
            price = price.substring(0,Math.min(index+3, price.length()));
        }
        // The prefix is added only when absent, so formatting an already formatted price leaves it
        // unchanged.
        if(!price.startsWith("￥")){
            return "￥"+price;
        }
        return price;
    }

    public static String formatCount(String count){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{count}, null, changeQuickRedirect, true, 19949, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same idempotent prefixing as prices, e.g. "3" becomes "×3" and "×3" stays "×3".
        if(!count.startsWith("×")){
            return "×"+count;
        }
        return count;
    }

    public static String formatOrderTime(String orderTime){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderTime}, null, changeQuickRedirect, true, 19950, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Everything from the first dot on is dropped, e.g. "12:30:45.0" becomes "12:30:45"; a
        // string without a dot is returned as is.
        int orderIndex = orderTime.indexOf(".");
        if(orderIndex > 0){
            return orderTime.substring(0,orderIndex);
        }
        return orderTime;
    }

    public static Date parseToDate(String time){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 19951, new Class[]{String.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        }
        Date parse = null;
        // Null or empty input returns null, as does text that fails to parse after the stack trace
        // is printed.
        if(!TextUtils.isEmpty(time)){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                parse = simpleDateFormat.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return parse;
    }

    public static void setListViewHeight(ListView listView) {
        if (PatchProxy.proxy(new Object[]{listView}, null, changeQuickRedirect, true, 19952, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter build a fresh row, and measure(0,0) measures it
            // with unspecified width and height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three 50px rows with a 2px divider give 150 + 2*2 = 154;
        // Math.max keeps an empty list at 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
