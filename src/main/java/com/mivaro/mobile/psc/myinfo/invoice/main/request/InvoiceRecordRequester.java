/*
 * Copies the date range, page number and order number from a record filter into a network task
 * with id 2, then passes it to the shared helper. InvoiceRecordPresenter handles results under
 * that same id, so changing the id here means changing the matching case there.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.request;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;
import com.mivaro.mobile.psc.myinfo.invoice.main.bean.PSCInvoiceOrderMainRecordReq;
import com.mivaro.mobile.psc.myinfo.invoice.main.request2.InvoiceOrderRecordRequest;

public class InvoiceRecordRequester {

    private FragmentNetHelper handler;
    private BaseFragment context;

    public InvoiceRecordRequester(FragmentNetHelper handler, BaseFragment context) {
        this.handler = handler;
        this.context = context;
        handler.setFragment(context);
    }

    public void sendRecordQuery(PSCInvoiceOrderMainRecordReq req) {
        InvoiceOrderRecordRequest request = new InvoiceOrderRecordRequest();
        request.setId(2);
        request.setStartDate(req.getStartDate());
        request.setEndDate(req.getEndDate());
        request.setPageNum(req.getCurrentPageNum());
        request.setOrderNo(req.getOrderNo());
        handler.executeTask(request);
    }

}
