/*
 * Sends the order-success information request for a presenter, which passes itself in as the
 * network helper. The constructor gives the helper the activity first, and each request it sends
 * carries task id 1, which the presenter checks when the result returns.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.controller;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.net.ActivityNetHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.request.OrderSuccessInfoRequest;

/**
 * 下单提交数据类
 *
 */

public class OrderSubmitController {
    private ActivityNetHelper requester;

    public OrderSubmitController(ActivityNetHelper requester, SuningActivity context) {
        this.requester = requester;
        requester.setActivity(context);
    }

    public void requestOrderSuccess(String orderNos) {
        OrderSuccessInfoRequest task = new OrderSuccessInfoRequest();
        task.setOrderNos(orderNos);
        // The presenter's onJsonResult handles only id 1, so changing this value means changing
        // that switch as well.
        task.setId(1);
        requester.executeNetTask(task);
    }
}
