/*
 * Extends ViewPager with a lock flag that, when set, makes it ignore swipe gestures: both touch
 * entry points return false before ViewPager sees the event. Each override first asks
 * PatchProxy.proxy and, when that call reports isSupported, returns its redirected result instead.
 */
package com.mivaro.mobile.user.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NoScrollViewPager extends ViewPager{
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * False by default, so the pager swipes normally until setScrollLocked(true) is called.
     */
    private boolean scrollLocked = false;
    /**
     * 设置 是否禁止 滑动
     */
    public void setScrollLocked(boolean scrollLocked){
        this.scrollLocked = scrollLocked;
    }
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 36443, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !scrollLocked && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 36444, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Short-circuit order matters here: when locked, super is never called, so ViewPager
        // starts no drag tracking and never intercepts touches meant for child pages.
        return !scrollLocked && super.onInterceptTouchEvent(ev);
    }
}
