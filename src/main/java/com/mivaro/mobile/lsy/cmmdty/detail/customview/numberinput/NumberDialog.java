package com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput;

/**
 * The quantity dialog as the proto-goods page opens it (see NumberInputDialog).
 */
public class NumberDialog extends NumberInputDialog {
}
