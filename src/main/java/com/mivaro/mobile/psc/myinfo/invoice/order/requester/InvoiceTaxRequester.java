/*
 * Sends the invoice submission calls through an ActivityNetHelper bound to an activity in the
 * constructor. Each method wraps its arguments in one request object, sets a numeric id and passes
 * it to executeTask, with no result returned here.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.requester;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.AffirmInvoiceDetailRequest;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.AffirmInvoiceSubmitRequest;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.InvoiceDetailRequest;

import java.util.ArrayList;

public class InvoiceTaxRequester {

    private ActivityNetHelper sender;

    public InvoiceTaxRequester(ActivityNetHelper help, SuningActivity activity) {
        this.sender = help;
        sender.setActivity(activity);
    }

    /**
     * 用于提交批量开票信息接口
     *
     * @param omsOrderItems omslist
     */
    public void submitInvoiceOrders(String orderNo, ArrayList<String> omsOrderItems) {
        // The list of order item keys is passed on as given; no check for null, empty or duplicate
        // entries is done here.
        AffirmInvoiceDetailRequest request = new AffirmInvoiceDetailRequest(orderNo, omsOrderItems);
        request.setId(3);
        sender.executeTask(request);
    }

    /**
     * 用于提交批量开票信息接口
     *
     * @param taxNumber 税号
     */
    public void submitInvoiceTitle(String orderNo, String taxNumber) {
        // Sends only the order number and tax number, under id 4, distinct from the id 3 that
        // submitInvoiceOrders uses.
        InvoiceDetailRequest request = new InvoiceDetailRequest(orderNo, taxNumber);
        request.setId(4);
        sender.executeTask(request);
    }

    /**
     * 用于提交增值税开票信息接口
     */
    public void submitTaxInvoice(String orderNo, String title, String taxNumber, String companyAddress, String companyPhone, String bankName, String bankNumber, ArrayList<String> omsOrderItems, PSCTaxInvoiceResp.TaxInvoiceInfo customerBean, String recipientName, String recipientPhone, String payType, String address) {
        // Thirteen arguments, mostly Strings, passed on in order, so the compiler cannot catch two
        // swapped String values such as companyPhone and bankNumber.
        AffirmInvoiceSubmitRequest request = new AffirmInvoiceSubmitRequest(orderNo, title, taxNumber, companyAddress, companyPhone, bankName, bankNumber, omsOrderItems, customerBean, recipientName, recipientPhone, payType, address);
        // Id 6 is also what InvoiceDetailRequester.requestReturnInfo sets on its request.
        request.setId(6);
        sender.executeTask(request);
    }

}
