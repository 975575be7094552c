/*
 * Fragment-bound source for orders awaiting return: it lists them by date range and page, and
 * requests a detail URL for one entry. Each method builds a request, tags it and executes it on
 * the RequestDispatcherHost that the constructor attached to the fragment, unless a Robust patch
 * handles the call first.
 */
package com.mivaro.mobile.lsy.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.order.bean.WaitReturnInfo;
import com.mivaro.mobile.lsy.order.request.WaitReturnDetailUrlRequest;
import com.mivaro.mobile.lsy.order.request.WaitReturnOrderListRequest;

public class WaitReturnFragmentRepository implements WaitReturnSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestDispatcherHost pscNetTask;

    /**
     * The caller's host is kept, and a null host throws NullPointerException at setFragment.
     */
    public WaitReturnFragmentRepository(RequestDispatcherHost pscNetTask , BaseFragment mContext){
        this.pscNetTask =pscNetTask;
        this.pscNetTask.setFragment(mContext);
    }

    /**
     * 待退货请求
     * @param beginTime
     * @param endTime
     * @param pageNum
     * @param pageSize
     */
    @Override
    public void getReturnOrderList(String beginTime, String endTime, String pageNum, String pageSize) {
        if (PatchProxy.proxy(new Object[]{beginTime, endTime, pageNum, pageSize}, this, changeQuickRedirect, false, 16864, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        WaitReturnOrderListRequest request = new WaitReturnOrderListRequest(beginTime, endTime, pageNum, pageSize);
        // The list uses id 3 here, while both refund record repositories use 1 for their list. The
        // detail request uses 2 in all three.
        request.setId(3);
        pscNetTask.execute(request);
    }

    /**
     * 获取待退货详情地址
     * @param returnOrderVo
     */
    @Override
    public void getReturnOrderDetailUrl(WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrderVo) {
        if (PatchProxy.proxy(new Object[]{returnOrderVo}, this, changeQuickRedirect, false, 16865, new Class[]{WaitReturnInfo.PaginationVo.ReturnOrderVo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The whole ReturnOrderVo entry is passed to the request rather than separate strings,
        // unlike the detail lookup in RefundsRecordSource.
        WaitReturnDetailUrlRequest request = new WaitReturnDetailUrlRequest(returnOrderVo);
        request.setId(2);
        pscNetTask.execute(request);
    }
}
