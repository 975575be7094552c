package com.mivaro.mobile.lsy.sales.common.listener;

/**
 * Told which store of the store list was picked.
 */
public interface MainTabChangeListener {

    void mainListViewTabChange(int position);
}
