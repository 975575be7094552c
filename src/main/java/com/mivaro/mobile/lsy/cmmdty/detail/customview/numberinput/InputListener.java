package com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput;

/**
 * Told the text confirmed in the quantity dialog (the proto-goods page's name for it).
 */
public interface InputListener extends NumberInputListener {
}
