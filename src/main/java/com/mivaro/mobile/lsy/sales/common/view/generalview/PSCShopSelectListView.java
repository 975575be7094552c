/*
 * A ListView that sets its own layout height, each time an adapter is set, to fit at most maxLine
 * rows, so longer lists scroll inside that height. The height is worked out once: the first row's
 * measured height times the row count, plus the dividers between rows. Changing maxLine or the
 * data afterwards has no effect until setAdapter runs again.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PSCShopSelectListView extends ListView {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 最大行号
    private int maxLine = 5;

    public PSCShopSelectListView(Context context) {
        super(context);
    }

    public PSCShopSelectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSCShopSelectListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 20114, new Class[]{ListAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setAdapter(adapter);
        // 设置listview的高度。采用实际测量
        setListViewHeightBasedOnChildren(this);
    }

    /**
     * Takes effect only at the next setAdapter call, because nothing here measures again.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    /**
     * 计算height:最多显示 maxLine 条的高度，超过maxLine会有滚动条。
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {

        if (PatchProxy.proxy(new Object[]{listView}, this, changeQuickRedirect, false, 20115, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int totalHeight = 0;
        int count;
        if (listAdapter.getCount() > maxLine) {
            count = maxLine; //需要滚动条，最多只显示maxline条
        } else {
            count = listAdapter.getCount();
        }
        // Every row is assumed to be as tall as row 0, which is built without a recycled view; an
        // empty adapter or a null view returns early and keeps the old height.
        View listItem = count == 0 ? null : listAdapter.getView(0, null, listView);
        if (count == 0 || listItem == null) {
            return;
        }
        // measure(0, 0) passes UNSPECIFIED for both specs, so row 0 reports its natural size; any
        // exception raised while measuring or applying the height is caught and ignored.
        try {
            //测量子项。
            listItem.measure(0, 0);
            // Example: 8 items, maxLine 5, a 40px row and a 1px divider give 5*40 + 4*1 = 204px.
            totalHeight = listItem.getMeasuredHeight() * count;
            // 条目之间divider累加
            totalHeight += listView.getDividerHeight() * (count - 1);
            params.height = totalHeight;
            listView.setLayoutParams(params);
        } catch (Exception e) {

        }
    }
}
