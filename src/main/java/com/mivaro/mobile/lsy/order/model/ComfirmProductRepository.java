/*
 * Sends two order requests through one RequestHost: confirming receipt of chosen order items, and
 * looking up details by logistics number. Each method builds its request from the arguments,
 * stamps a fixed id and executes it straight away, so the calls can be made in any order.
 */
package com.mivaro.mobile.lsy.order.model;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.order.request.OrderItemsRequest;
import com.mivaro.mobile.lsy.order.request.QueryOrderInfoRequest;

import java.util.List;

public class ComfirmProductRepository {
    private RequestHost pscNetTask;

    public ComfirmProductRepository(RequestHost pscNetTask, SuningLsyBaseActivity pscBaseActivity) {
        this.pscNetTask = pscNetTask;
        // setActivity is called on the passed host object itself; a null host fails here.
        this.pscNetTask.setActivity(pscBaseActivity);
    }

    public void confirmReceipt(String orderNo, String logisticsNo, String voucherNo, List<String> orderItems) {
        OrderItemsRequest orderItemsRequest = new OrderItemsRequest(orderNo, logisticsNo, voucherNo, orderItems);
        // Id 7 tags receipt confirmation; the logistics lookup below uses 9.
        orderItemsRequest.setId(7);
        pscNetTask.execute(orderItemsRequest);
    }

    /**
     * 查询物流详细信息
     *
     * @param logisticsNo
     */
    public void qureyOrderInfo(String logisticsNo) {
        QueryOrderInfoRequest getOrderCenterLogisticsLocusRequest = new QueryOrderInfoRequest(logisticsNo);
        getOrderCenterLogisticsLocusRequest.setId(9);
        pscNetTask.execute(getOrderCenterLogisticsLocusRequest);
    }
}
