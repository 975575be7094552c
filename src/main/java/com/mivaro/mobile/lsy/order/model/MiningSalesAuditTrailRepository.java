/*
 * Fetches an order's audit trail page. It passes the order number, item number, page number and
 * logistics id straight into one request, tags it with id 37 and executes it on the host bound to
 * the given activity.
 */
package com.mivaro.mobile.lsy.order.model;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.order.request.GetOrderAuditTrailRequest;

public class MiningSalesAuditTrailRepository implements MiningSalesAuditTrailDataSource {
    private RequestHost pscNetTask;

    public MiningSalesAuditTrailRepository(RequestHost pscNetTask, SuningLsyBaseActivity pscBaseActivity) {
        this.pscNetTask = pscNetTask;
        // setActivity is called on the passed host object itself; a null host fails here.
        this.pscNetTask.setActivity(pscBaseActivity);
    }

    @Override
    public void getOrderAuditTrail(String mOrderNo, String mOrderItemNo, String mPageNum, String mOmsLogisticId) {
        GetOrderAuditTrailRequest getOrderAuditTrailRequest = new GetOrderAuditTrailRequest(mOrderNo, mOrderItemNo, mPageNum, mOmsLogisticId);
        getOrderAuditTrailRequest.setId(37);
        pscNetTask.execute(getOrderAuditTrailRequest);
    }

}
