package com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput;

/**
 * Told the text confirmed in the quantity dialog.
 */
public interface NumberInputListener {
    void onNumberInput(String number);
}
