/*
 * Fetches sales order detail. The constructor attaches the activity to the shared RequestHost,
 * then getOrderDetail sends one SalesOrderDetailRequest built from the order number and type.
 */
package com.mivaro.mobile.lsy.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.order.request.SalesOrderDetailRequest;

public class SalesDetailsRepository implements SalesDetailsDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestHost pscNetTask;

    /**
     * A null host throws NullPointerException at setActivity.
     */
    public SalesDetailsRepository(RequestHost pscNetTask , SuningLsyBaseActivity mActivity){
        this.pscNetTask = pscNetTask;
        this.pscNetTask.setActivity(mActivity);
    }

    @Override
    public void getOrderDetail(String orderNo, String orderType) {
        // A Robust patch that handles this call stops the request from being sent.
        if (PatchProxy.proxy(new Object[]{orderNo, orderType}, this, changeQuickRedirect, false, 16862, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SalesOrderDetailRequest request = new SalesOrderDetailRequest(orderNo, orderType);
        // Sent under fixed id 2.
        request.setId(2);
        pscNetTask.execute(request);
    }
}
