/*
 * Receives three strings per operation: the description, the order number and the order line
 * number.
 */
package com.mivaro.mobile.lsy.order.callback;

/**
 * 订单操作回调
 */
public interface OrderOperationCallback {
    public void onOperation(String orderDes, String orderNumber, String orderItemNo);
}
