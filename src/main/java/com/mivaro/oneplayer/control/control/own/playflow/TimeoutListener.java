/*
 * Callback that DelayedTrigger runs on its timer thread when a scheduled delay ends.
 */
package com.mivaro.oneplayer.control.control.own.playflow;

/**
 * 操作类描述：超时回调
 */
public interface TimeoutListener {
    void onTimeout();
}
