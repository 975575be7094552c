/*
 * Gates both of ViewPager's touch entry points on one flag. When the flag is false, neither
 * handler calls super, so the pager neither takes nor handles swipes, while code can still change
 * the page.
 */
package com.mivaro.mobile.lsy.base.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 描述：可关掉手势翻页的 ViewPager；关掉后只能由代码翻页
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes like a plain ViewPager until it is turned off.
     */
    private boolean scrollEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }
}
