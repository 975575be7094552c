/*
 * Provides a ScrollView that stops intercepting a gesture once the gesture has moved more
 * horizontally than vertically, so children that scroll horizontally keep receiving the touches.
 * Distances accumulate over each gesture, starting from ACTION_DOWN.
 */
package com.mivaro.mobile.psc.loginregister.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 处理滚动竖直方向， 不影响水平方向的滚动，实现嵌套不冲突
 *
 */
public class VerticalScrollView extends ScrollView {
    private float lastX, lastY, verticalDistance, horizontalDistance;

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets both totals and the reference point.
                horizontalDistance = verticalDistance = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //滚动的时候做一个距离上的判断
                float currentX = ev.getX();
                float currentY = ev.getY();
                // The totals add absolute step sizes. For example, steps of (dx 5, dy 2) then (dx
                // 3, dy 8) give 5 against 2, so the first move is left to the children. The second
                // gives 8 against 10, so the ScrollView may intercept.
                horizontalDistance += Math.abs(currentX - lastX);
                verticalDistance += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                if (horizontalDistance > verticalDistance) {
                    //如果水平方向大于竖直方向，就不消费当前的事件
                    return false;
                }
            // A move that is mostly vertical falls through to here, and the parent's own intercept
            // logic decides.
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
