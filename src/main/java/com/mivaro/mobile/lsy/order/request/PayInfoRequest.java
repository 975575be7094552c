package com.mivaro.mobile.lsy.order.request;

import android.content.Context;

/**
 * Starts paying an order with a pay way: the answer holds what the cashier needs. The same request
 * as InitPayInfoRequest, its parameters given with the order type before the pay way.
 */
public class PayInfoRequest extends InitPayInfoRequest {

    @Override
    public void setParams(String orderNo, String orderType, Context context, String payWayId) {
        super.setParams(orderNo, payWayId, context, orderType);
    }
}
