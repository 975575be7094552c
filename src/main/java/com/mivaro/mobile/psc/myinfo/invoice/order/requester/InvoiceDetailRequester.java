/*
 * Sends the two invoice detail queries through an ActivityNetHelper: the constructor binds the
 * helper to an activity, then each method builds a request for one invoice id, sets its id and
 * passes it to executeTask.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.requester;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.CommonInvoiceRequest;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.TaxInvoiceRequest;

public class InvoiceDetailRequester {

    private ActivityNetHelper sender;

    public InvoiceDetailRequester(ActivityNetHelper help, SuningActivity activity) {
        this.sender = help;
        // Runs after sender is assigned; a null help makes this line throw NullPointerException.
        sender.setActivity(activity);
    }

    /**
     * 详情数据：快递物流
     *
     * @param invoiceId 发票ID
     */
    public void requestExpressInfo(String invoiceId) {
        CommonInvoiceRequest request = new CommonInvoiceRequest(invoiceId);
        request.setId(5);
        sender.executeTask(request);
    }


    /**
     * 详情数据：回寄物流
     */
    public void requestReturnInfo(String invoiceId) {
        TaxInvoiceRequest request = new TaxInvoiceRequest(invoiceId);
        // Id 6 is also the id InvoiceTaxRequester.submitTaxInvoice sets on its request.
        request.setId(6);
        sender.executeTask(request);
    }

}
