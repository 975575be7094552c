/*
 * Makes a ListView report the full height of all its rows instead of a scrolling window, by always
 * measuring with a very large AT_MOST height.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 重写Listview
 */
public class MyListview extends ListView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MyListview(Context context) {
        super(context);
    }

    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 13648, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Integer.MAX_VALUE >> 2 is 536870911, which fits the 30 bits a MeasureSpec keeps for
        // size; the top two bits hold the mode. The parent's height spec is ignored.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE   >>   2 , MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
