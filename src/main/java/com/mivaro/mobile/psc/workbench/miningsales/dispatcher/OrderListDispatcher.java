/*
 * Serves a fragment-based order list. The constructor attaches the helper to the fragment, and
 * each method builds one request, gives it an id and runs it. loadOrderList takes a whole
 * parameter object, while the others take plain strings. The cancel, pay-way, add-to-cart and
 * pay-init requests reuse the ids 4, 38, 35 and 5 that MiningDispatcher gives the same request
 * types, but they go through the fragment helper.
 */
package com.mivaro.mobile.psc.workbench.miningsales.dispatcher;

import android.content.Context;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderListParam;
import com.mivaro.mobile.psc.workbench.miningsales.request.CancelOrderRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderAddToCartRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderListRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderPayWayRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.PayInitWithLoanRequest;

public class OrderListDispatcher {
    private FragmentNetHelper client;

    public OrderListDispatcher(FragmentNetHelper client, BaseFragment fragment) {
        this.client = client;
        this.client.setFragment(fragment);
    }

    public void loadOrderList(MiningSalesOrderListParam listParam) {
        OrderListRequest orderListRequest = new OrderListRequest(listParam);
        // Id 1 is used only by the list load in this class.
        orderListRequest.setId(1);
        client.executeTask(orderListRequest);
    }

    public void cancelOrder(String subOrderId, String refundId) {
        CancelOrderRequest orderRequest = new CancelOrderRequest(subOrderId, refundId);
        orderRequest.setId(4);
        client.executeTask(orderRequest);

    }

    public void queryPair(String orderItemNos, String betaID) {
        OrderPayWayRequest payWayRequest = new OrderPayWayRequest();
        // Here the item numbers take the first slot of setParams and betaID the second.
        // MiningDispatcher.confirmItem puts an order code first and item numbers second.
        payWayRequest.setParams(orderItemNos,betaID);
        payWayRequest.setId(38);
        client.executeTask(payWayRequest);

    }

    public void loadRecord(String orderCode) {
        OrderAddToCartRequest addToCartRequest = new OrderAddToCartRequest();
        addToCartRequest.setOrderNo(orderCode);
        addToCartRequest.setId(35);
        client.executeTask(addToCartRequest);

    }

    /**
     * The sub-order id takes the first slot of setParams.
     */
    public void exportReport(String subOrderId,String orderCode, Context context,String loanSymbol) {
        PayInitWithLoanRequest payInitRequest = new PayInitWithLoanRequest();
        // The Context is forwarded with the other values, as in MiningDispatcher.exportReport.
        payInitRequest.setParams(subOrderId,orderCode,context,loanSymbol);
        payInitRequest.setId(5);
        client.executeTask(payInitRequest);

    }
}
