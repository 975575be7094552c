/*
 * A RelativeLayout that measures as a square whose side is the width its parent allows.
 */
package com.mivaro.mobile.psc.cshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 正方形的
 *
 */
public class SquareLayout extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;

    public SquareLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SquareLayout(Context context)
    {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, 34185, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // getDefaultSize(0, spec) gives the spec's size for AT_MOST or EXACTLY and 0 for
            // UNSPECIFIED.
            int[] defaultSize = {
                    getDefaultSize(0, widthMeasureSpec),
                    getDefaultSize(0, heightMeasureSpec)
            };
            setMeasuredDimension(defaultSize[0], defaultSize[1]);
            int childWidthSize = getMeasuredWidth();
            // 高度和宽度一样
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            super.onMeasure(childHeightMeasureSpec, childHeightMeasureSpec);
        }
    }
}
