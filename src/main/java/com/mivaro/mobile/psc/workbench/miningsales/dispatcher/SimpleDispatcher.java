/*
 * Asks for an order audit trail from an activity screen. queryStock passes the two codes, fills
 * the status and refund id slots with empty strings, and tags the request with id 37, as
 * StockDispatcher does.
 */
package com.mivaro.mobile.psc.workbench.miningsales.dispatcher;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderAuditTrailRequest;

public class SimpleDispatcher {
    private ActivityNetHelper client;

    public SimpleDispatcher(ActivityNetHelper client, SuningActivity activity) {
        this.client = client;
        client.setActivity(activity);
    }

    public void queryStock(String orderItemCode, String orderInfoNo) {
        OrderAuditTrailRequest orderRequest = new OrderAuditTrailRequest(orderItemCode, orderInfoNo, "", "");
        orderRequest.setId(37);
        client.executeTask(orderRequest);
    }
}
