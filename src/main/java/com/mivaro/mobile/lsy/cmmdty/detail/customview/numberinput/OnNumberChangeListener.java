package com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput;

/**
 * Told the text confirmed in the quantity dialog.
 */
public interface OnNumberChangeListener {
    void onNumberChanged(String number);
}
