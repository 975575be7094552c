/*
 * A ViewPager that can be frozen: while locked it neither consumes nor intercepts touch events, so
 * swiping between pages stops and touches are left to the child views.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InvoiceViewPager extends ViewPager {

    /**
     * Starts false, so the pager swipes normally until setLocked(true) is called; setLocked(false)
     * restores normal paging.
     */
    private boolean locked = false;

    public InvoiceViewPager(Context context) {
        super(context);
    }

    public InvoiceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the gesture is not consumed, so a locked pager never turns a page.
        if (locked) return false;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting while locked lets the child views receive the whole gesture instead of
        // the pager taking it over.
        if (locked) return false;
        return super.onInterceptTouchEvent(event);
    }

}
