/*
 * Callback interface reporting a new integer index to its implementer.
 */
package com.mivaro.mobile.lsy.order.custom;

public interface OnIndexChangedListener {
    /**
     * 下标改变监听
     */
    void onIndexChanged(int newIndex);
}
