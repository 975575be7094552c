/*
 * Fetches return order detail. After the constructor binds the activity to the RequestHost,
 * getOrderDetail wraps the order number in a SalesReturnOrderDetailRequest and executes it.
 */
package com.mivaro.mobile.lsy.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.order.request.SalesReturnOrderDetailRequest;

/**
 * 退货详情
 */
public class SalesReturnDetailsRepository implements SalesReturnDetailsDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestHost pscNetTask;

    /**
     * A null host throws NullPointerException at setActivity.
     */
    public SalesReturnDetailsRepository(RequestHost pscNetTask , SuningLsyBaseActivity mActivity){
        this.pscNetTask = pscNetTask;
        this.pscNetTask.setActivity(mActivity);
    }

    @Override
    public void getOrderDetail(String orderNo) {
        // A Robust patch that handles this call stops the request from being sent.
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 16863, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SalesReturnOrderDetailRequest request = new SalesReturnOrderDetailRequest(orderNo);
        // Uses id 2, the same id as SalesDetailsRepository's detail request.
        request.setId(2);
        pscNetTask.execute(request);
    }
}
