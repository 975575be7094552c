/*
 * A ListView that keeps normal scrolling and also detects a mostly horizontal swipe when the
 * finger lifts, reporting it to an onFlip callback as leftward (onFlipA) or rightward (onFlipB).
 * onInterceptTouchEvent and onTouchEvent use the same logic. ACTION_DOWN stores the start point in
 * shared fields, and ACTION_UP measures the lift point against it, so a down event must pass
 * through one of them first. Each overridden method first asks the Robust PatchProxy whether a
 * patch replaces it, and returns the patched result if one does.
 */
package com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.sales.common.utils.TimesUtils;

public class FloorListView extends ListView {
    /**
     * Patch redirect read by PatchProxy in each overridden method; the view's own code runs only
     * while the proxy reports no supported result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private float mTempY;
    /**
     * Start coordinates of the current gesture, written on ACTION_DOWN and read on ACTION_UP by
     * both touch methods.
     */
    private float mDownX;
    private float mDownY;

    /**
     * Receiver of swipe callbacks; when it is null, qualifying swipes are still consumed, but
     * nothing is notified.
     */
    private onFlip mOnFlip;

    /**
     * Callback for horizontal swipes: onFlipA for a right-to-left swipe (negative x change),
     * onFlipB for a left-to-right one.
     */
    public interface onFlip {
        void onFlipA();
        void onFlipB();
    }
    public FloorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 20129, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 20130, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        SuningLog.i("floorlistview onInterceptTouchEvent ");
        float x = ev.getX();
         float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SuningLog.i("floorlistview onInterceptTouchEvent ACTION_DOWN x= " + x + "  y= " + y);
                mDownX = x;
                mDownY = y;
                mTempY = y;
                break;
            // A swipe counts when horizontal travel is more than twice the vertical travel and
            // more than 100 pixels. For example, down at (300, 500) and up at (150, 540) gives
            // |dx| 150 > 2*40 = 80 and > 100, so it qualifies. Up at (220, 500) gives |dx| 80 and
            // falls through to the list.
            case MotionEvent.ACTION_UP:
                SuningLog.i("floorlistview onInterceptTouchEvent ACTION_UP x= "+x+"  y= "+y);
                // 判断是否是用户想要的左右移动
                if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY) * 2 && Math.abs(ev.getX() - mDownX) > 100) {
                    // 这里进行防抖处理
                    if (mOnFlip != null) {
                        SuningLog.i("floorlistview  ACTION_UP onFlip  "+(ev.getX() - mDownX < 0)+"  "+(ev.getX() - mDownX > 0));
                        // The flip is reported only when the TimesUtils check returns false; in
                        // either case the swipe is still consumed below.
                        if(!TimesUtils.isVideoDoubleClick()){
                            // A qualifying swipe has |dx| above 100, so the else branch only ever
                            // sees a positive dx, meaning the finger moved right.
                            if (ev.getX() - mDownX < 0) {
                                mOnFlip.onFlipA();
                            } else {
                                mOnFlip.onFlipB();
                            }
                        }
                    }
                    // 左右滑动由本视图消费
                    return true;
                }
                break;
        }
        // Non-swipe events, including ACTION_DOWN, get the ListView's own handling, so taps and
        // vertical scrolls behave normally. A qualifying swipe has already returned true, and
        // intercepting makes the child under the finger receive ACTION_CANCEL instead of the lift.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 20131, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        SuningLog.i("floorlistview onTouchEvent ");
        float x = ev.getX();
        float y = ev.getY();

        // Same swipe test as onInterceptTouchEvent; here, returning true on ACTION_UP keeps the
        // ListView from treating the lift as its own, for instance as an item click.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SuningLog.i("floorlistview onTouchEvent ACTION_DOWN x= " + x + "  y= " + y);
                mDownX = x;
                mDownY = y;
                mTempY = y;
                break;
            case MotionEvent.ACTION_UP:
                SuningLog.i("floorlistview onTouchEvent ACTION_UP x= "+x+"  y= "+y);
                // 判断是否是用户想要的左右移动
                if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY) * 2 && Math.abs(ev.getX() - mDownX) > 100) {
                    // 这里进行防抖处理
                    if (mOnFlip != null) {
                        SuningLog.i("floorlistview  onTouchEvent ACTION_UP onFlip  "+(ev.getX() - mDownX < 0)+"  "+(ev.getX() - mDownX > 0));
                        if(!TimesUtils.isVideoDoubleClick()){
                            if (ev.getX() - mDownX < 0) {
                                mOnFlip.onFlipA();
                            } else {
                                mOnFlip.onFlipB();
                            }
                        }
                    }
                    // 左右滑动由本视图消费
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Replaces any earlier receiver; passing null stops notifications.
     */
    public void setOnFlip(onFlip f) {
        this.mOnFlip = f;
    }
}
