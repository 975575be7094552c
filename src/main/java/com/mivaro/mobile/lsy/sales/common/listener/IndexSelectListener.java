package com.mivaro.mobile.lsy.sales.common.listener;

/**
 * Told which entry of a time query window was picked.
 */
public interface IndexSelectListener {

    void onIndexSelected(int index);
}
