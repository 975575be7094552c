/*
 * A ListView that measures itself as tall as all its rows instead of staying within a bounded
 * height.
 */
package com.mivaro.mobile.yunxin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommodityListView extends ListView {


    public CommodityListView(Context context) {
        super(context);
    }

    public CommodityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommodityListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 以最大高度测量，使列表展开显示全部条目
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 43216, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // MeasureSpec keeps the size in the low 30 bits, so shifting Integer.MAX_VALUE right by 2
        // gives 536870911, a size that fits without touching the mode bits; under AT_MOST,
        // ListView sums the heights of every row up to that limit.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
