/*
 * Presenter for the invoicing result page: requestInvoiceResultDetail sends the customer number
 * and application through an InvoiceTaxRequester, and the reply under task id 4 is shown on
 * InvoiceResultView. A failed, empty or wrongly typed reply is reported to statistics and leaves
 * the view loading. Every other task id is ignored.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.order.requester.InvoiceTaxRequester;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCInvoiceResultDetailResp;
import com.mivaro.mobile.psc.myinfo.invoice.order.view.InvoiceResultView;

/**
 * 开票结果Presenter
 */
public class InvoiceResultPresenter extends BaseActivityPresenter<InvoiceResultView> {

    private InvoiceTaxRequester service;

    public InvoiceResultPresenter(SuningActivity baseActivity){
        service = new InvoiceTaxRequester(this,baseActivity);
    }

    public void requestInvoiceResultDetail(String customerNumber, String application){
        // Forwards both arguments to submitInvoiceTitle in the same order.
        service.submitInvoiceTitle(customerNumber, application);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Nothing is shown when the result is null or no view is attached.
        if (null == result || view == null) {
            return;
        }

        switch (task.getId()){
            case 4:
                // The instanceof check makes the cast below unable to fail, so this branch covers
                // a network failure and an unexpected payload alike.
                if (result == null || !result.isSuccess() || result.getData() == null
                        || !(result.getData() instanceof PSCInvoiceResultDetailResp)){
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                    break;
                }
                PSCInvoiceResultDetailResp data = (PSCInvoiceResultDetailResp) result.getData();
                if (data != null){
                    view.showResultDetail(data);
                } else {
                    view.showNetworkError();
                }
                break;
        }
    }
}
