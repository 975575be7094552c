/*
 * A ScrollView that takes over a touch gesture from its children once the finger has moved
 * vertically farther than the system touch slop, comparing each move against the position stored
 * at the last ACTION_DOWN; every other case falls through to ScrollView's own interception logic.
 */
package com.mivaro.mobile.psc.myinfo.homepage.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyinfoScrollView extends ScrollView {
    private int downX; //表示按下时屏幕的横坐标。
    private int downY; //表示按下时屏幕的纵坐标。
    private int touchSlop; //表示系统所能识别的认为是滑动的最小距离。

    public MyinfoScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyinfoScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyinfoScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时记录横纵坐标
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are screen-relative, so the distance does not shift as the
                // content scrolls; with a slop of 8 px, a down at y=100 and a move to y=109 gives
                // 9 > 8, so interception starts.
                int moveY = (int) ev.getRawY();
                // 当垂直滑动距离大于系统能识别的最小距离时，拦截事件
                if (Math.abs(moveY - downY) > touchSlop) {
                    return true;
                }
                break;
        }
        // Moves within the slop and all other actions leave the decision to ScrollView.
        return super.onInterceptTouchEvent(ev);
    }
}
