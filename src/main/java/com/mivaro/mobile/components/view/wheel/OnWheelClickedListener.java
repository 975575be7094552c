package com.mivaro.mobile.components.view.wheel;

/**
 * Reports which wheel item was tapped, by its index.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when item clicked.
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
