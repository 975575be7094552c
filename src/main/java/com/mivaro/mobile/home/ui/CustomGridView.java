/*
 * A GridView that measures at its full content height instead of scrolling, so every row shows
 * when it sits inside a scrolling parent.
 */
package com.mivaro.mobile.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomGridView extends GridView {
    public static ChangeQuickRedirect patchRedirect;
    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重新定义高度,使得GridView全部展开
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size makes GridView lay out all rows. The shift by 2 keeps the
        // size within the 30 bits MeasureSpec leaves beside its two mode bits.
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, 8760, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
