/*
 * Fragment-bound counterpart of RefundsRecordRepository. Both classes send the same two requests
 * with the same ids, but this one attaches a BaseFragment to a RequestDispatcherHost instead of an
 * activity to a RequestHost. The constructor attaches the fragment before either method can
 * execute a request.
 */
package com.mivaro.mobile.lsy.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.order.request.ReturnOrderDetailUrlRequest;
import com.mivaro.mobile.lsy.order.request.ReturnOrderListRequest;

public class RefundsRecordFragmentRepository implements RefundsRecordSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestDispatcherHost pscNetTask;

    /**
     * Holds the caller's host reference; a null host throws NullPointerException on setFragment.
     */
    public RefundsRecordFragmentRepository(RequestDispatcherHost pscNetTask, BaseFragment baseFragment) {
        this.pscNetTask = pscNetTask;
        this.pscNetTask.setFragment(baseFragment);
    }

    @Override
    public void getReturnOrderList(String beginTime, String endTime, String pageNum, String pageSize) {
        if (PatchProxy.proxy(new Object[]{beginTime, endTime, pageNum, pageSize}, this, changeQuickRedirect, false, 16858, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All four date and paging values are passed through unchanged as strings, with no check
        // here. The list request uses id 1.
        ReturnOrderListRequest returnOrderListRequest = new ReturnOrderListRequest(beginTime, endTime, pageNum, pageSize);
        returnOrderListRequest.setId(1);
        pscNetTask.execute(returnOrderListRequest);
    }

    @Override
    public void getReturnOrderDetailUrl(String pageType, String returnStatus, String mainOrderNo) {
        if (PatchProxy.proxy(new Object[]{pageType, returnStatus, mainOrderNo}, this, changeQuickRedirect, false, 16859, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The detail-URL request uses id 2, distinct from the list's id 1 within this repository.
        ReturnOrderDetailUrlRequest request = new ReturnOrderDetailUrlRequest(pageType, returnStatus, mainOrderNo);
        request.setId(2);
        pscNetTask.execute(request);
    }
}
