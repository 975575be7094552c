/*
 * Callbacks that mark the start and the end of a wheel's scrolling.
 */
package com.mivaro.mobile.components.view.wheel;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
