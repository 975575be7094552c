/*
 * Makes a GridView size its height to all of its rows by replacing the height spec with a very
 * large AT_MOST limit, while the width spec passes through unchanged.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyGridView extends GridView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    /*GridView中复写onMeasure使其高度自适应，并将maxSize改为最大值
     0x1fffffff <<--Integer.MAX_VALUE >> 2*/
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 24419,
                new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A measure spec keeps its mode in the top two bits of the int, so the size has to fit in
        // the lower 30 bits; this value fits and leaves the AT_MOST mode intact.
        int maxSize = 0x1fffffff;
        int maxSizeSpec = MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.AT_MOST);
        // With an AT_MOST height, GridView sizes itself to its content up to the limit, so it
        // shows all rows instead of scrolling within its own bounds.
        super.onMeasure(widthMeasureSpec, maxSizeSpec);
    }
}
