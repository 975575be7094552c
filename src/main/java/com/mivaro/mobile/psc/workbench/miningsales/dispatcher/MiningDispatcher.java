/*
 * Gathers six order actions for one activity screen. Each builds its own request object, tags it
 * with an id not shared with the other five methods, and passes it to the helper bound in the
 * constructor. exportReport, confirmItem and loadRecord build with a no-argument constructor and
 * then a setter, while the other three pass every value to the constructor. Because the helper is
 * bound to the activity once, every later call runs against that activity.
 */
package com.mivaro.mobile.psc.workbench.miningsales.dispatcher;

import android.content.Context;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderAddToCartRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.CancelOrderRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderDetailsRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderLogisticsRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderPayWayRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.PayInitWithLoanRequest;

public class MiningDispatcher {
    private ActivityNetHelper client;

    public MiningDispatcher(ActivityNetHelper client,SuningActivity activity) {
        this.client = client;
        client.setActivity(activity);
    }

    /**
     * Parameters are set through setParams after construction, so the Context is handed to
     * the request as well.
     */
    public void exportReport(String orderItemNo,String orderCode, Context context,String loanSymbol) {
        PayInitWithLoanRequest payInitRequest = new PayInitWithLoanRequest();
        payInitRequest.setParams(orderItemNo,orderCode,context,loanSymbol);
        payInitRequest.setId(5);
        client.executeTask(payInitRequest);
    }

    public void confirmItem(String orderCode, String orderItemNos) {
        OrderPayWayRequest payWayRequest = new OrderPayWayRequest();
        payWayRequest.setParams(orderCode, orderItemNos);
        // Id 38 is also what OrderListDispatcher.queryPair uses for this request type.
        payWayRequest.setId(38);
        client.executeTask(payWayRequest);

    }

    public void loadRecord(String orderCode) {
        OrderAddToCartRequest addToCartRequest = new OrderAddToCartRequest();
        addToCartRequest.setOrderNo(orderCode);
        // Id 35 matches OrderListDispatcher.loadRecord, which builds the same request the same
        // way.
        addToCartRequest.setId(35);
        client.executeTask(addToCartRequest);
    }


    public void queryPair(String orderItemId, String refundSkuResult) {
        // orderItemId and refundSkuResult go into the two slots that
        // OrderListDispatcher.cancelOrder fills with a sub-order id and a refund id.
        CancelOrderRequest orderRequest = new CancelOrderRequest(orderItemId, refundSkuResult);
        orderRequest.setId(4);
        client.executeTask(orderRequest);
    }

    public void setFlag(String orderCode, String subOrderId, boolean toConfirm) {
        // toConfirm is forwarded as is, and the same id 2 is used whether it is true or false, so
        // the id alone does not tell the two cases apart.
        OrderDetailsRequest request = new OrderDetailsRequest(orderCode,subOrderId,toConfirm);
        request.setId(2);
        client.executeTask(request);
    }

    public void querySingle(String subOrderId) {
        OrderLogisticsRequest request = new OrderLogisticsRequest(subOrderId);
        request.setId(3);
        client.executeTask(request);
    }
}
