/*
 * Callback for an action on an order, given as three string values.
 */
package com.mivaro.mobile.psc.workbench.miningsales.callbacks;

public interface OrderOperationListener {

    void onOrderAction(String ordersNo, String ture, String b2cOrderNo);
}
