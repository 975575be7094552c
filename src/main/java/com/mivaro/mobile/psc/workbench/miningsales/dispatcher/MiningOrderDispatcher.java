/*
 * Sends order submission and order info lookups for an activity screen, through a helper bound to
 * that activity in the constructor. submitOrder tags its request with id 7 and loadDetail with id
 * 9.
 */
package com.mivaro.mobile.psc.workbench.miningsales.dispatcher;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderItemsSubmitRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.QueryOrderInfoRequest;

import java.util.List;

public class MiningOrderDispatcher {
    private ActivityNetHelper client;

    public MiningOrderDispatcher(ActivityNetHelper client, SuningActivity activity) {
        this.client = client;
        client.setActivity(activity);
    }

    /**
     * All four arguments, including the list, are forwarded in order to OrderItemsSubmitRequest,
     * with no null or empty checks here.
     */
    public void submitOrder(String orderItemNos, String bOrderItemNos, String deliveryPointId, List<String> list) {
        OrderItemsSubmitRequest itemsSubmitRequest = new OrderItemsSubmitRequest(orderItemNos, bOrderItemNos, deliveryPointId, list);
        itemsSubmitRequest.setId(7);
        client.executeTask(itemsSubmitRequest);
    }

    public void loadDetail(String orderItemNo) {
        QueryOrderInfoRequest orderInfoRequest = new QueryOrderInfoRequest(orderItemNo);
        orderInfoRequest.setId(9);
        client.executeTask(orderInfoRequest);
    }
}
