/*
 * Single callback taking one int, called on a main list tab change.
 */
package com.mivaro.mobile.lsy.order.callback;

public interface OrderTabChangeListener {
    void mainListViewTabChange(int i);
}
