/*
 * A ViewPager whose swipe paging can be switched off. When setScrollEnabled(false) is set, it
 * neither intercepts nor handles touches, so its children or parent get them instead. canScroll
 * defers to ViewPager unless a patch handles it.
 */
package com.mivaro.mobile.psc.cshop.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebViewPager extends ViewPager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts true, so the pager pages normally until it is switched off.
     */
    private boolean scrollEnabled = true;

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Byte(checkV ? (byte) 1 : (byte) 0), new Integer(dx), new Integer(x), new Integer(y)}, this, patchRedirect, false, 34186, new Class[]{View.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 34187, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // When disabled, super is never called, so ViewPager never starts a drag and the children
        // keep the gesture.
        if (scrollEnabled && super.onInterceptTouchEvent(ev)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 34188, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // When disabled, the event is not consumed and goes back up to the parent.
        if (scrollEnabled && super.onTouchEvent(ev)) {
            return true;
        }
        return false;
    }

    /**
     * Read on every touch event, so a change takes effect from the next event, even in the middle
     * of a gesture.
     */
    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

}
