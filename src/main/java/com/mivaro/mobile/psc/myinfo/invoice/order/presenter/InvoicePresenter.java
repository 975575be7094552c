/*
 * Presenter for the invoice detail page: it forwards two lookups by invoice number to an
 * InvoiceDetailRequester and routes the replies to InvoiceApplyView by task id. Id 5 carries a
 * common-invoice response and id 6 a tax-invoice response. A failure under id 5 leaves the view
 * loading, a failure under id 6 shows a network error, and both are reported to statistics.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.order.requester.InvoiceDetailRequester;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCommonInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.psc.myinfo.invoice.order.view.InvoiceApplyView;

/**
 * 发票详情页Presenter
 */

public class InvoicePresenter extends BaseActivityPresenter<InvoiceApplyView>{

    private InvoiceDetailRequester service;

    public InvoicePresenter (SuningActivity baseActivity){
        service = new InvoiceDetailRequester(this,baseActivity);
    }

    public void requestCommonInvoice(String invoiceSn) {
        // Forwards the invoice number unchanged to requestExpressInfo.
        service.requestExpressInfo(invoiceSn);
    }

    public void requestTaxInvoice(String invoiceSn){
        // Forwards the invoice number unchanged to requestReturnInfo.
        service.requestReturnInfo(invoiceSn);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Nothing is shown when the result is null or no view is attached.
        if (null == result || view == null) {
            return;
        }

        switch (task.getId()) {
            case 5:
                // A failed or empty common-invoice reply keeps the loading state and is reported
                // to statistics.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                    break;
                }
                // There is no instanceof check here; the task id alone decides that the data is
                // read as a PSCCommonInvoiceResp.
                PSCCommonInvoiceResp cData = (PSCCommonInvoiceResp) result.getData();
                if (cData != null) {
                    view.showCommonInvoiceResult(cData);
                } else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
            case 6:
                // Unlike case 5, a failed tax-invoice reply shows a network error instead of
                // staying in the loading state.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    view.showNetworkError();
                    StatisticsReporter.reportResponseError(task);
                    break;
                }
                PSCTaxInvoiceResp tData = (PSCTaxInvoiceResp) result.getData();
                if (tData != null) {
                    view.showTaxInvoiceResult(tData);
                } else {
                    view.showNetworkError();
                }
                break;
        }
    }
}
