/*
 * Turns a raw touch stream into scroll callbacks along an axis chosen by the subclass through
 * getEventPosition. Down resets the gesture, moves report whole-pixel deltas, and a release the
 * gesture detector does not consume ends the scroll and queues handler message 1. Handler messages
 * 0 and 1 are cancelled on every press and before each new message, so this class leaves at most
 * one of them pending.
 */
package com.mivaro.mobile.psc.common.custom.view.wheel;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * 选择器内容滚动控制
 * 
 */
public abstract class WheelScroller {
    
    /**
     * 滚动监听
     */
    public interface WheelScrollListener {

        /**
         * 滚动
         * 
         * @param distance
         *            滚动距离
         */
        void onScroll(int distance);

        /**
         * 开始滚动
         */
        void onScrollStarted();

        /**
         * 停止
         */
        void onScrollEnded();

        /**
         * 滚动完成
         */
        void onFinished();

        /**
         * 按下
         */
        void onTouchDown();
    }

    /** 手势监听 */
    private GestureDetector gestureDetector;

    /** 控制滚动监听 */
    protected Scroller scroller;

    /** 滚动开始标志 */
    private boolean scrollStarted;

    /** 滚动监听 */
    private WheelScrollListener listener;

    /** 最后一次Y坐标 */
    private float lastY;

    /** 处理停止滚动 */
    private Handler handler;

    /**
     * Handles Touch event
     * 
     * @param event
     *            the motion event
     * @return
     */
    public boolean handleTouch(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            this.lastY = getEventPosition(event);
            scrollStarted = false;
            // Stops any running animation so the new press takes over at once.
            scroller.forceFinished(true);
            cancelMessages();
            listener.onTouchDown();
            break;

        case MotionEvent.ACTION_MOVE:
            // perform scrolling
            int delta = (int) (getEventPosition(event) - lastY);
            // Fractions are truncated, and lastY moves only when the delta is non-zero, so slow
            // movement adds up: from 100, a move to 100.6 reports nothing, then a move to 101.2
            // reports 1.
            if (delta != 0) {
                // onScrollStarted fires once per gesture, because the flag is cleared only on
                // down.
                startScrolling();
                listener.onScroll(delta);
                lastY = getEventPosition(event);
            }
            break;

        case MotionEvent.ACTION_UP:
            // No break follows, so control falls into the empty default case.
            if (scroller.isFinished()) {
                listener.onFinished();
            }

        default:
            break;
        }

        // The gesture detector sees every event; only an unconsumed release ends the scroll here.
        if (!gestureDetector.onTouchEvent(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                finishScrolling();
            }
        }

        // Always claims the event so the rest of the gesture keeps arriving.
        return true;
    }

    protected abstract float getEventPosition(MotionEvent event);

    private void scheduleMessage(int msg) {
        cancelMessages();
        handler.sendEmptyMessage(msg);
    }

    private void cancelMessages() {
        handler.removeMessages(0);
        handler.removeMessages(1);
    }
    
    private void finishScrolling() {
        listener.onScrollEnded();
        scheduleMessage(1);
    }

    private void startScrolling() {
        if (!scrollStarted) {
            scrollStarted = true;
            listener.onScrollStarted();
        }
    }

}
