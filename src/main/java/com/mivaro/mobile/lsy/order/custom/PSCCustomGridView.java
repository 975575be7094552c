/*
 * A GridView that measures its height as AT_MOST a value far beyond any screen, so it takes the
 * full height of all its rows.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PSCCustomGridView extends GridView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PSCCustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PSCCustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSCCustomGridView(Context context) {
        super(context);
    }

    /**
     * Integer.MAX_VALUE >> 2 keeps the size within the bits a MeasureSpec leaves after its two
     * mode bits, and AT_MOST lets the grid take only what its rows need; the width spec passes
     * through unchanged.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 16190, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 高度不受限制，全部展开所有条目
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

}
