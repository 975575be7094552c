/*
 * Caps a GridView's measured height at a pixel limit read from XML. The two shorter constructors
 * chain to the three-argument one, which reads the limit once. onMeasure then replaces the
 * parent's height spec with an AT_MOST spec of that limit, so the grid takes its content height up
 * to the limit.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.cmmdty.search.R;

/**
 * 限制最大高度的GridView
 */
public class GridViewLimitHeight extends GridView {

    /**
     * Maximum height in pixels, read from the attribute it shares with ScrollViewLimitHeight. It
     * is 512 pixels (not dp) when the attribute is absent.
     */
    private int limitHeight;
    /**
     * Hook handed to each PatchProxy.proxy call in this class; when a call reports isSupported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public GridViewLimitHeight(Context context) {
        this(context, null);
    }

    public GridViewLimitHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewLimitHeight(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.lsy_search_ScrollViewLimitHeight);
        limitHeight = a.getDimensionPixelSize(
                R.styleable.lsy_search_ScrollViewLimitHeight_lsy_search_limitHeight, 512);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 13644, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A limit of zero or less leaves the parent's spec untouched. Example with 512: content of
        // 800 pixels measures 512, and content of 300 measures 300.
        if (limitHeight > 0) {
            try {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(limitHeight, MeasureSpec.AT_MOST);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
