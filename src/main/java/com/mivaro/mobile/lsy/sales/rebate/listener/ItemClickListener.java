package com.mivaro.mobile.lsy.sales.rebate.listener;

/**
 * Told that a row of a rebate details list was tapped, with the four values that identify what it opens.
 */
public interface ItemClickListener {
    void onItemClick(String first, String second, String third, String fourth);
}
