/*
 * Turns an order list filter into a network task and hands it to the shared helper, and separately
 * asks for the invoice switch setting. Each task gets a numeric id that
 * InvoiceOrderListPresenter's callback switches on: 1 for the order list and 261 for the switch.
 * These ids must match the cases there.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.request;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListReq;
import com.mivaro.mobile.psc.myinfo.invoice.main.request2.InvoiceOrderListRequest;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.GetInvoiceSwitchRequest;

public class InvoiceOrderListRequester {

    private FragmentNetHelper handler;
    private BaseFragment context;

    public InvoiceOrderListRequester(FragmentNetHelper handler, BaseFragment context) {
        this.handler = handler;
        this.context = context;
        // Set once in the constructor, so both send methods run with the helper already bound to
        // this fragment.
        handler.setFragment(context);
    }

    public void sendOrderListQuery(PSCInvoiceOrderMainListReq req) {
        InvoiceOrderListRequest request = new InvoiceOrderListRequest();
        request.setId(1);
        request.setStartTime(req.getStartTime());
        request.setEndTime(req.getEndTime());
        request.setPageNum(req.getCurrentPageNum());
        request.setOrderNo(req.getOrderNo());
        handler.executeTask(request);
    }

    public void sendInvoiceSwitchQuery() {
        GetInvoiceSwitchRequest switchRequest = new GetInvoiceSwitchRequest();
        switchRequest.setId(261);
        handler.executeTask(switchRequest);
    }

}
