package com.mivaro.mobile.lsy.sales.attention.listener;

/**
 * Told which store of the attention list's store window was picked.
 */
public interface ShopSelectListener {

    void onShopSelected(int position);
}
