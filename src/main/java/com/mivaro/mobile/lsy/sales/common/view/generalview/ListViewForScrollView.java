/*
 * A ListView that reports the full height of all its rows when measured, so it can sit inside a
 * scrolling parent and show every row instead of a clipped window that scrolls itself.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ListViewForScrollView extends ListView {
    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 20072, new Class[]{Integer.TYPE, Integer.TYPE},Void.TYPE).isSupported) {
            return;
        }
        // Shifted right by two because a measure spec keeps its mode in the top two bits; AT_MOST
        // with this huge bound makes ListView measure every child and report their summed height.
        // Width is passed through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
