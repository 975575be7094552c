package com.mivaro.mobile.lsy.sales.common.listener;

/**
 * Told which entry of a time menu (RebateMenuTimeQueryWindow) was picked.
 */
public interface OnPositionSelectedListener {

    void onPositionSelected(int position);
}
