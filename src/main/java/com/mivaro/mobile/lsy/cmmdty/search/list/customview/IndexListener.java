/*
 * Declares a single-method callback that receives an integer index when it changes.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

public interface IndexListener {
    public void onIndexChanged(int index);
}
