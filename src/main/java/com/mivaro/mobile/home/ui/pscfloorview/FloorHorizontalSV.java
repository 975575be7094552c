/*
 * A HorizontalScrollView that calls a ScrollEndListener when the user ends a leftward drag while
 * the last child of its first LinearLayout child is fully in view. onLayout caches that last
 * child, and onTouchEvent records where a drag starts and where it currently is. On up or cancel,
 * isLastChildVisible compares the scroll position with the cached child to decide whether to
 * notify. Over-scroll is always disabled, whatever mode is requested.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class FloorHorizontalSV extends HorizontalScrollView { // 定制楼层HorizontalScrollView  -> 附带监听事件

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Optional; while it is null, scroll-end is still detected but not reported.
     */
    private ScrollEndListener listener;

    //按下屏幕的位置
    private float downX = 0;
    //移动中
    private boolean moving = false;
    //移动中按下点的坐标
    private float moveX;
    //HorizontalScrollView中的第一个LinearLayout的最后一个子元素
    private View lastChild;

    public FloorHorizontalSV(Context context) {
        super(context);
    }

    public FloorHorizontalSV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorHorizontalSV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if(PatchProxy.proxy(new Object[]{new Byte(changed?(byte)1:(byte)0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, patchRedirect, false, 8857, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            super.onLayout(changed, l, t, r, b);

            //获取HorizontalScrollView中的第一个LinearLayout
            LinearLayout childGroup = (LinearLayout) this.getChildAt(0);
            // The first child must be a LinearLayout, or the cast above fails. With fewer than two
            // children, lastChild keeps its previous value; with four children, for example, index
            // 3 is cached.
            int lastIndex = childGroup.getChildCount();
            if (lastIndex > 1) {
                //获取最后一个子元素  --->非首子元素
                lastIndex--;
                lastChild = childGroup.getChildAt(lastIndex);
            }
            return;
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        if(PatchProxy.proxy(new Object[]{new Integer(mode)}, this, patchRedirect, false, 8858, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // The requested mode is ignored and OVER_SCROLL_NEVER is always applied.
            super.setOverScrollMode(OVER_SCROLL_NEVER);
            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 8859, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean result;

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // A press starts both points at the same x, so a tap without movement never
                    // counts as moving left.
                    downX = ev.getX();
                    moveX = downX;
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    moving = false;
                    boolean moveViewVisible = isLastChildVisible();
                    // Leftward means the latest x is smaller than the start, with the finger
                    // dragging content toward the right end.
                    boolean moveToLeft = moveX < downX;
                    SuningLog.e(this, "moveViewVisible: " + moveViewVisible + " moveToLeft: " + moveToLeft);
                    if (moveViewVisible && moveToLeft && listener != null) {
                        //HorizontalScrollView滑动到最右端,通知listener
                        listener.onScrollEnd();
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    moveX = ev.getX();
                    //fix for move down then move left case
                    if (!moving) {
                        // The first move resets the start to the current x, so direction is
                        // measured from where dragging actually began.
                        downX = moveX;
                        moving = true;
                    }
                    break;
                }
            }

            //原View处理
            result = super.onTouchEvent(ev);
            return result;
        }
    }

    private boolean isLastChildVisible() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8860, new Class[0], Boolean.TYPE);
        if(proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean result = false;

            if (lastChild != null) {
                //可视区域右边缘减去最后一个子View的宽度,不小于其左边缘即最后一个子View完全可见
                int rightBorder = getScrollX() + getWidth() - lastChild.getWidth();
                // Example: scrollX 300, width 400 and a last child 200 wide give 500, so the child
                // counts as visible when its x is at most 500.
                result = rightBorder >= lastChild.getX();
            }
            return result;
        }
    }

    //Scroll事件处理完回调
    public interface ScrollEndListener {
        void onScrollEnd();
    }

    public void setListener(ScrollEndListener listener) {
        this.listener = listener;
    }

}
