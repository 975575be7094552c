/*
 * Fetches the service invoice record list through an InvoiceServiceRecordRequester, which uses
 * this presenter as its network helper, and handles only task id 2. A successful reply's order
 * list goes straight to the view. A null list shows the network error state, and a failed reply
 * shows loading and reports the error.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.response;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.psc.myinfo.invoice.main.request.InvoiceServiceRecordRequester;
import com.mivaro.mobile.psc.myinfo.invoice.main.view.InvoiceServiceListView;

import java.util.List;

public class InvoiceServiceRecordPresenter extends BaseFragmentPresenter<InvoiceServiceListView> {

    private InvoiceServiceRecordRequester requester;

    public InvoiceServiceRecordPresenter(BaseFragment fragment) {
        requester = new InvoiceServiceRecordRequester(this, fragment);
    }

    public void queryServiceRecord() {
        requester.sendServiceRecordQuery();
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        if (result == null || view == null) return;
        switch (task.getId()) {
            case 2:
                if (result.isSuccess()) {
                    // The reply is read with the same response type as in InvoiceServicePresenter,
                    // and no response code is checked before the list is used.
                    PSCInvoiceServiceMainResp data = (PSCInvoiceServiceMainResp) result.getData();

                    // An empty but non-null list is still passed to showOrderList.
                    if (data.getData().getOrderList() == null) {
                        view.showNetworkError();
                        return;
                    }
                    List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> list = data.getData().getOrderList();
                    view.showOrderList(list);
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
