/*
 * Requests invoice record pages through an InvoiceRecordRequester, which uses this presenter as
 * its network helper, and maps the task with id 2 onto record view states. A successful reply with
 * code "000000", a non-zero total and a list shows the rows with their page count.
 * "DAS_INVOICE_0001", a missing data block, a zero total or a null list show the network error
 * state. Other codes and failed replies show loading and report the error.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.response;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.main.bean.PSCInvoiceOrderMainRecordReq;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainRecordResp;
import com.mivaro.mobile.psc.myinfo.invoice.main.request.InvoiceRecordRequester;
import com.mivaro.mobile.psc.myinfo.invoice.main.view.InvoiceRecordView;

import java.util.List;

public class InvoiceRecordPresenter extends BaseFragmentPresenter<InvoiceRecordView> {

    private InvoiceRecordRequester requester;

    public InvoiceRecordPresenter(BaseFragment fragment) {
        requester = new InvoiceRecordRequester(this, fragment);
    }

    public void queryRecord(PSCInvoiceOrderMainRecordReq req) {
        requester.sendRecordQuery(req);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // The parent's handling has already run by this point. Only the view updates are skipped
        // when the result or the view is missing.
        if (result == null || view == null) return;
        switch (task.getId()) {
            case 2:
                if (result.isSuccess()) {
                    PSCInvoiceOrderMainRecordResp data = (PSCInvoiceOrderMainRecordResp) result.getData();
                    if ("000000".equals(data.getCode())) {
                        if (data.getData() == null) {
                            view.showNetworkError();
                            return;
                        }
                        // The page count is read before the empty check but is used only when rows
                        // are shown.
                        int totalPages = data.getData().getTotalPageCount();
                        // A zero total wins even when a list is present: a reply with total 0 and
                        // two rows still shows the network error.
                        if (data.getData().getTotal() == 0 || data.getData().getList() == null) {
                            view.showNetworkError();
                        } else {
                            List<PSCInvoiceOrderMainRecordResp.DataBean.ListBean> list = data.getData().getList();
                            view.showRecordList(list, totalPages);
                        }
                    } else if ("DAS_INVOICE_0001".equals(data.getCode())) {
                        view.showNetworkError();
                    } else {
                        view.showLoading();
                        StatisticsReporter.reportResponseError(task);
                    }
                } else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
            default:
                break;
        }
    }
}
