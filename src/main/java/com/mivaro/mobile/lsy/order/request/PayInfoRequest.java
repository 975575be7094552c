package com.mivaro.mobile.lsy.order.request;

/**
 * Starts paying an order with a pay way: the answer holds what the cashier needs. The order list's
 * name for InitPayInfoRequest: its callers hand the order, the chosen pay mode, the context and the
 * order type, in that order.
 */
public class PayInfoRequest extends InitPayInfoRequest {
}
