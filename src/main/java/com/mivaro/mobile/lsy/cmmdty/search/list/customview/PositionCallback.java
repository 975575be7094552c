/*
 * Declares a single callback that receives an integer position.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

public interface PositionCallback {
    void onPosition(int position);
}
