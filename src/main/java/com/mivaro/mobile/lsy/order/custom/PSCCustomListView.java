/*
 * A ListView that measures itself tall enough to show every row: onMeasure replaces the height
 * spec with an AT_MOST spec of a very large size, so the list wraps all its items instead of
 * taking the height its parent offers. When PatchProxy reports the call as supported, measuring is
 * left to the patch.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PSCCustomListView extends ListView {
    public PSCCustomListView(Context context) {
        super(context);
    }
    public PSCCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSCCustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 16191, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // 以最大高度测量，使列表完整展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
