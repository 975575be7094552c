/*
 * Caps a ScrollView's height at a pixel limit read from XML. Content taller than the limit scrolls
 * inside a box of that height, while shorter content keeps its own height. The two shorter
 * constructors chain to the three-argument one, which reads the limit once for onMeasure.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.cmmdty.search.R;

/**
 * 自定义滚动布局类
 */
public class ScrollViewLimitHeight extends ScrollView {
    /**
     * Maximum height in pixels. It is 512 when the attribute is absent, and a value of zero or
     * less turns the cap off.
     */
    private int limitHeight;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ScrollViewLimitHeight(Context context) {
        this(context, null);
    }

    public ScrollViewLimitHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollViewLimitHeight(Context context, AttributeSet attrs,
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
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 13695, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (limitHeight > 0) {
            try {
                // The parent's height spec is replaced rather than combined with the limit, so the
                // cap applies whatever height the parent offers.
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
