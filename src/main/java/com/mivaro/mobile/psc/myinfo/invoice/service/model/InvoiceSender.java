/*
 * Builds the invoice content request and the invoice commit request, sets on each the id that the
 * presenters switch on, and executes both through a single FragmentNetHelper bound to the given
 * fragment.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.model;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceCommitReq;
import com.mivaro.mobile.psc.myinfo.invoice.service.request.InvoiceCommitRequest;
import com.mivaro.mobile.psc.myinfo.invoice.service.request.InvoiceContentRequest;

public class InvoiceSender {
    private FragmentNetHelper requester;

    public InvoiceSender(FragmentNetHelper requester, BaseFragment activity) {
        this.requester = requester;
        // The helper is bound to the fragment here, before any request is executed through it.
        requester.setFragment(activity);
    }

    public void requestContent(String orderNumber) {
        InvoiceContentRequest request = new InvoiceContentRequest();
        request.setOrderNo(orderNumber);
        // The presenters' onJsonResult matches 257 to route this reply to the content handling.
        request.setId(257);
        requester.executeTask(request);
    }

    public void commitInvoice(PSCInvoiceServiceCommitReq body) {
        InvoiceCommitRequest request = new InvoiceCommitRequest(body);
        // 258 routes the reply to the commit success or error handling.
        request.setId(258);
        requester.executeTask(request);
    }
}
