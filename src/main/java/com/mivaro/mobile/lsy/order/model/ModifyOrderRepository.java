/*
 * Sends an order audit-trail request through an activity-bound RequestHost. The constructor
 * attaches the activity to the host, and getOrderAuditTrail builds and executes one request.
 */
package com.mivaro.mobile.lsy.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.order.request.OrderAuditTrailRequest;

public class ModifyOrderRepository implements ModifyOrderDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestHost pscNetTask;

    /**
     * The caller's host reference is kept, and a null host throws NullPointerException at
     * setActivity.
     */
    public ModifyOrderRepository(RequestHost pscNetTask , SuningLsyBaseActivity mContext){
        this.pscNetTask = pscNetTask;
        this.pscNetTask.setActivity(mContext);
    }

    /**
     * 订单审批记录
     * @param orderNo
     * @param type
     */
    @Override
    public void getOrderAuditTrail(String orderNo, String type) {
        // When a Robust patch handles this call, nothing is sent.
        if (PatchProxy.proxy(new Object[]{orderNo, type}, this, changeQuickRedirect, false, 16857, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The last two constructor arguments are always empty strings, so only orderNo and type
        // vary between calls. The id is fixed at 37.
        OrderAuditTrailRequest request = new OrderAuditTrailRequest(orderNo , type ,"","");
        request.setId(37);
        pscNetTask.execute(request);
    }
}
