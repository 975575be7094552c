/*
 * A GridView that measures tall enough to show all its rows, so it can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.mivaro.mobile.psc.cshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @类说明：解决gridview与scrollview滑动冲突问题
 */

public class MyGridView extends GridView {
    public static ChangeQuickRedirect patchRedirect;
    public MyGridView(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, 33973, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is a large size
            // that still fits. With AT_MOST, GridView sums the heights of all rows instead of
            // limiting itself to the parent's height.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
