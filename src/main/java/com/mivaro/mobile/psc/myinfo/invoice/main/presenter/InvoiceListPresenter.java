/*
 * Fetches one page of invoice orders. loadOrderList copies the request's start time, end time and
 * page number onto a fresh task. It then runs that task through the net helper, which the
 * constructor bound to the host fragment.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.presenter;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.net.FragmentNetHelper;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListReq;
import com.mivaro.mobile.psc.myinfo.invoice.main.task.InvoiceOrderListTask;

public class InvoiceListPresenter {
    private FragmentNetHelper view;
    private BaseFragment host;

    public InvoiceListPresenter(FragmentNetHelper view, BaseFragment host) {
        this.view = view;
        this.host = host;
        // Binding happens before any load so that executeNetTask runs against this fragment.
        this.view.setFragment(host);
    }

    public void loadOrderList(PSCInvoiceOrderMainListReq request) {
        InvoiceOrderListTask task = new InvoiceOrderListTask();
        // Fixed id 1, the same id InvoiceCountPresenter uses.
        task.setId(1);
        task.setStartTime(request.getStartTime());
        task.setEndTime(request.getEndTime());
        task.setCurrentPageNum(request.getCurrentPageNum());
        view.executeNetTask(task);
    }
}
