/*
 * Recognises a hold with three fingers and, if that hold lasts five seconds, turns on the visual
 * editor. handleTouch reads the pointer count of each touch event. A matching pointer change arms
 * a fresh GestureHoldTimer, and any other pointer change cancels it, so at most one timer is
 * pending.
 */
package com.mivaro.sastatistics.track;

import android.os.CountDownTimer;
import android.view.MotionEvent;

import com.mivaro.sastatistics.tools.Logger;

/**
 * 多触点手势事件监听
 */
final class MultiTouchGestureDetector {

    /**
     * 可视化编辑器
     */
    VisualEditorController editor;

    /**
     * 停留事件
     */
    private CountDownTimer holdTimer;

    /**
     * 构造方法
     *
     * @param controller 可视化编辑器
     */
    public MultiTouchGestureDetector(VisualEditorController controller) {
        this.editor = controller;
    }

    /**
     * 启动停留计时器
     */
    private void startHoldTimer() {
        // No hold timer is armed while a session is already active, so a running session is never
        // restarted by a gesture.
        if (this.editor.isActive()) {
            Logger.info("VisualGesture", "is visual...");
            return;
        }

        // Cancelling first keeps a second timer from running next to an older one.
        cancelHoldTimer();
        this.holdTimer = new GestureHoldTimer(this);
        this.holdTimer.start();
    }

    /**
     * 取消停留计时器
     */
    private void cancelHoldTimer() {
        if (null != this.holdTimer) {
            this.holdTimer.cancel();
            this.holdTimer = null;
        }
    }

    /**
     * 事件处理
     *
     * @param event 触摸事件
     */
    public final void handleTouch(MotionEvent event) {
        int touchPointCount = event.getPointerCount();
        // Five or more fingers drop any pending hold, whatever the action.
        if (touchPointCount > 4) {
            cancelHoldTimer();
            return;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                // On a pointer-down the count already includes the new finger, so 3 means a third
                // finger has just landed.
                if (3 == touchPointCount) {
                    startHoldTimer();
                } else {
                    cancelHoldTimer();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // On a pointer-up the count still includes the finger being lifted, so 4 means
                // four fingers dropping to three, which re-arms the hold.
                if (4 == touchPointCount) {
                    startHoldTimer();
                } else {
                    cancelHoldTimer();
                }
                break;
            }
            default:
                break;
        }
    }
}
