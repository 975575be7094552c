/*
 * Sizing helpers for windows and lists. One sets a window's alpha through its layout params; the
 * other fixes a ListView's height to the sum of all its rows plus the dividers between them. Both
 * first offer their arguments to PatchProxy and return early when it reports isSupported.
 */
package com.mivaro.mobile.lsy.order.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopupUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置背景透明度
     * @param activity
     * @param alpha
     */
    public static void setWindowAlpha(Window activity, float alpha) {
        if (PatchProxy.proxy(new Object[]{activity, new Float(alpha)}, (Object) null, changeQuickRedirect, true, 18529, new Class[]{Window.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The attributes are read, changed and written back through setAttributes, which is what
        // applies the new alpha to the window.
        WindowManager.LayoutParams params = activity.getAttributes();
        params.alpha = alpha;
        activity.setAttributes(params);
    }

    /**
     * 重新计算listview的高度
     * @param listView
     */
    public static void setListViewHeightByChildren(ListView listView) {
        if (PatchProxy.proxy(new Object[]{listView}, (Object) null, changeQuickRedirect, true, 18534, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        // 首先需要获取当前ListView的ListAdapter，用于处理获取每个单行的数据。
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the list's height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        // 定义一个变量用来计算当前ListView的高度，包括分割器的高度。ListView会自动帮我们绘制分割器，所以也要算上高度。
        // f(ListView的高度 = 所有子项的高度总和 + 分割线的高度(或者边距)总和)
        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // Each row is built fresh by passing a null convertView, and measure(0, 0) is an
            // unspecified measure spec, so rows report their natural height whatever the list's
            // width.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight = totalHeight + listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 40 px with a 2 px divider give 120 + 2 × 2 =
        // 124; an empty adapter gives 0, as max(0, -1) keeps the divider count from going
        // negative.
        params.height = totalHeight +(listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
