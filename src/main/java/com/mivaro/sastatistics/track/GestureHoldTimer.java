/*
 * Counts down five seconds, ticking each second, and starts the visual editor session through the
 * detector's controller once it runs out without being cancelled.
 */
package com.mivaro.sastatistics.track;

import android.os.CountDownTimer;

/**
 * 计时器
 */
final class GestureHoldTimer extends CountDownTimer {

    /**
     * 多触点手势监听对象
     */
    final MultiTouchGestureDetector detector;

    /**
     * 构造方法
     *
     * @param gestureDetector 多触点事件检测器
     */
    GestureHoldTimer(MultiTouchGestureDetector gestureDetector) {
        super(5000, 1000);
        this.detector = gestureDetector;
    }

    /**
     * Ticks need no action, because only the finish matters.
     */
    @Override
    public final void onTick(long millisUntilFinished) {

    }

    @Override
    public final void onFinish() {
        this.detector.editor.startVisual();
    }
}
