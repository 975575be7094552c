package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.customview.wheelview.listener;

/**
 * Told the row a WheelView settles on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
