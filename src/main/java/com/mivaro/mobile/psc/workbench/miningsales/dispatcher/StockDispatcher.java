/*
 * Sends an order audit trail request for an activity screen, with all four values supplied by the
 * caller. SimpleDispatcher instead blanks the status and refund id. Both use id 37, and here the
 * helper is bound to the activity in the constructor.
 */
package com.mivaro.mobile.psc.workbench.miningsales.dispatcher;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderAuditTrailRequest;

public class StockDispatcher {
    private ActivityNetHelper client;

    public StockDispatcher(ActivityNetHelper client, SuningActivity activity) {
        this.client = client;
        client.setActivity(activity);
    }

    public void queryStock(String orderItemCode, String orderInfoNo, String orderItemStatus, String refundId) {
        OrderAuditTrailRequest orderRequest = new OrderAuditTrailRequest(orderItemCode, orderInfoNo, orderItemStatus, refundId);
        orderRequest.setId(37);
        client.executeTask(orderRequest);

    }
}
