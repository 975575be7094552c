package com.mivaro.mobile.home.track;

/**
 * Told when an item of a floor's list first comes into view, with the item and its position.
 */
public interface ExposureEvent<T> {
    void onExposure(T data, int position);
}
