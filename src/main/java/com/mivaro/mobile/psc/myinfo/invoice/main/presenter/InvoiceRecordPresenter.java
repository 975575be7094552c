/*
 * Fetches one page of invoice records for a date range. loadRecordList copies the request's start
 * date, end date and page number onto a new task. It then runs that task through the net helper,
 * which the constructor bound to the host fragment.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.presenter;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.net.FragmentNetHelper;
import com.mivaro.mobile.psc.myinfo.invoice.main.bean.PSCInvoiceOrderMainRecordReq;
import com.mivaro.mobile.psc.myinfo.invoice.main.task.InvoiceRecordListTask;

public class InvoiceRecordPresenter {
    private FragmentNetHelper view;
    private BaseFragment host;

    public InvoiceRecordPresenter(FragmentNetHelper view, BaseFragment host) {
        this.view = view;
        this.host = host;
        this.view.setFragment(host);
    }

    /**
     * Only the start date, end date and page number are read from the request; no other field
     * reaches the task.
     */
    public void loadRecordList(PSCInvoiceOrderMainRecordReq invoiceOrderMainRecordReq) {
        InvoiceRecordListTask task = new InvoiceRecordListTask();
        // Fixed id 2, the same id InvoiceHistoryPresenter uses.
        task.setId(2);
        task.setStartDate(invoiceOrderMainRecordReq.getStartDate());
        task.setEndDate(invoiceOrderMainRecordReq.getEndDate());
        task.setCurrentPageNum(invoiceOrderMainRecordReq.getCurrentPageNum());
        view.executeNetTask(task);
    }
}
