/*
 * Callback that receives a clicked item's order numbers and shop details as strings.
 */
package com.mivaro.mobile.psc.workbench.miningsales.callbacks;

public interface ItemClickListener {
    void onItemClick(String ordersNo, String ture, String b2cOrderNo, String shopNo, String shopName);
}
