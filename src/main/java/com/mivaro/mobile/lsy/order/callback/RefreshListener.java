/*
 * Argument-free callback; implementers decide what to do when it fires.
 */
package com.mivaro.mobile.lsy.order.callback;

/**
 * 刷新回调
 */
public interface RefreshListener {
    void refresh();
}
