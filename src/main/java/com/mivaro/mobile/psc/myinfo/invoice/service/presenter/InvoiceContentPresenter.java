/*
 * Shows invoice content and invoice commit results on a fragment's InvoiceContentView. The
 * presenter passes itself to InvoiceSender as the FragmentNetHelper, so the same object both
 * issues the requests and receives the replies in onJsonResult. The id the sender set picks the
 * branch: 257 for content and 258 for commit.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceCommitReq;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceContentResp;
import com.mivaro.mobile.psc.myinfo.invoice.service.model.InvoiceSender;
import com.mivaro.mobile.psc.myinfo.invoice.service.view.InvoiceContentView;

public class InvoiceContentPresenter extends BaseFragmentPresenter<InvoiceContentView> {

    private InvoiceSender requester;

    public InvoiceContentPresenter(BaseFragment fragment) {
        requester = new InvoiceSender(this, fragment);
    }

    public void requestContent(String orderNumber) {
        requester.requestContent(orderNumber);
    }

    public void commitInvoice(PSCInvoiceServiceCommitReq body){
        requester.commitInvoice(body);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The base handling runs before the view check, so it also runs when no view is attached.
        super.onJsonResult(task, result);
        // Returns early when the view is null; each case below checks
        // the result itself.
        if (view == null) {
            return;
        }
        // Any id other than 257 or 258 is ignored.
        switch (task.getId()) {
            case 257:
                // If the reply failed, is null, or carries no data, the view shows loading and the
                // task is reported.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCInvoiceServiceContentResp cContentResp = (PSCInvoiceServiceContentResp) result.getData();
                  if(cContentResp != null){
                      view.showContent(cContentResp);
                  }else{
                      view.showNetworkError();
                  }
                } else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
            case 258:
                // A commit result is judged only by its success flag, and any failure is reported
                // to StatisticsReporter.
                if(result != null && result.isSuccess()){
                    view.showCommitSuccess();
                }else{
                    view.showError();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
        }
    }
}
