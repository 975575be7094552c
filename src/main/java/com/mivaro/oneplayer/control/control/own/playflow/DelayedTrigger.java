/*
 * Calls the listener's onTimeout once after a delay on a Timer background thread. Each schedule
 * cancels the pending one first, so only the latest call fires.
 */
package com.mivaro.oneplayer.control.control.own.playflow;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 操作类描述：延时触发器
 */
public class DelayedTrigger {
    private Timer timer;
    private TimeoutListener listener;

    public DelayedTrigger() {
        timer = new Timer();
    }

    public void setListener(TimeoutListener listener) {
        this.listener = listener;
    }

    public void scheduleCallback(long delay) {
        cancelTimer();
        // A cancelled Timer accepts no new tasks, so a fresh one is made on each call.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTimeout();
                }
            }
        }, delay);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
