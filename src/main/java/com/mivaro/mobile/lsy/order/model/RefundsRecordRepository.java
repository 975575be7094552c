/*
 * Activity-bound version of the refund record source. getReturnOrderList and
 * getReturnOrderDetailUrl each build one request and execute it on a RequestHost that the
 * constructor attached to the activity. Each method first lets a Robust patch handle the call.
 */
package com.mivaro.mobile.lsy.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.order.request.ReturnOrderDetailUrlRequest;
import com.mivaro.mobile.lsy.order.request.ReturnOrderListRequest;

public class RefundsRecordRepository implements RefundsRecordSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestHost pscNetTask;

    /**
     * The host reference is kept and the activity is set on it here; a null host fails with
     * NullPointerException.
     */
    public RefundsRecordRepository (RequestHost pscNetTask ,SuningLsyBaseActivity mContext){
        this.pscNetTask = pscNetTask;
        this.pscNetTask.setActivity(mContext);
    }

    @Override
    public void getReturnOrderList(String beginTime, String endTime, String pageNum, String pageSize) {
        if (PatchProxy.proxy(new Object[]{beginTime, endTime, pageNum, pageSize}, this, changeQuickRedirect, false, 16860, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The strings pass through unchecked, and the list uses id 1.
        ReturnOrderListRequest returnOrderListRequest = new ReturnOrderListRequest(beginTime, endTime, pageNum, pageSize);
        returnOrderListRequest.setId(1);
        pscNetTask.execute(returnOrderListRequest);
    }

    @Override
    public void getReturnOrderDetailUrl(String pageType, String returnStatus, String mainOrderNo) {
        if (PatchProxy.proxy(new Object[]{pageType, returnStatus, mainOrderNo}, this, changeQuickRedirect, false, 16861, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ReturnOrderDetailUrlRequest request = new ReturnOrderDetailUrlRequest(pageType, returnStatus, mainOrderNo);
        // The detail URL uses id 2, giving the same pair of ids as the fragment-based repository.
        request.setId(2);
        pscNetTask.execute(request);
    }
}
