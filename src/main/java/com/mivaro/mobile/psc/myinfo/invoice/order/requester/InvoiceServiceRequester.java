/*
 * Sends the invoice service calls through an ActivityNetHelper that the constructor binds to an
 * activity. Each method builds one request, sets its numeric id and hands it to executeTask;
 * nothing is returned or kept between calls.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.requester;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.DoQualificationRequest;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.QualificationRequest;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceCommitReq;
import com.mivaro.mobile.psc.myinfo.invoice.service.request.InvoiceCommitRequest;

public class InvoiceServiceRequester {

    private ActivityNetHelper sender;

    public InvoiceServiceRequester(ActivityNetHelper help, SuningActivity activity) {
        this.sender = help;
        // Must run before any request method, since they all send through this helper; a null help
        // throws here.
        sender.setActivity(activity);
    }

    public void queryInvoiceInfo() {
        QualificationRequest reqitem = new QualificationRequest();
        reqitem.setId(259);
        sender.executeTask(reqitem);
    }

    /**
     * 提交申请
     */
    public void submitInvoiceApply(String taxNum, String nickName, String telNum, String regAddress, String regBank, String bankNum, String state) {
        // All seven arguments are Strings passed on in order, so swapping two of them compiles and
        // goes unnoticed.
        DoQualificationRequest reqitem = new DoQualificationRequest(taxNum, nickName, telNum, regAddress, regBank, bankNum, state);
        reqitem.setId(260);
        sender.executeTask(reqitem);
    }

    /**
     * 立即开票
     */
    public void commitInvoice(PSCInvoiceServiceCommitReq reqitem) {
        InvoiceCommitRequest request = new InvoiceCommitRequest(reqitem);
        // Builds the same InvoiceCommitRequest from the same input as commitInvoiceBatch; the id,
        // 258 here and 4129 there, is the only difference between the two calls.
        request.setId(258);
        sender.executeTask(request);
    }

    /**
     * 批量开票
     */
    public void commitInvoiceBatch(PSCInvoiceServiceCommitReq reqitem) {
        InvoiceCommitRequest request = new InvoiceCommitRequest(reqitem);
        // Same request type and input as commitInvoice; only this id sets the batch call apart.
        request.setId(4129);
        sender.executeTask(request);
    }
}
