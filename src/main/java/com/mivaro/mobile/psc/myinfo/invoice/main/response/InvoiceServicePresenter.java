/*
 * Loads a service invoice order list through an InvoiceServiceRequester, which uses this presenter
 * as its network helper, then routes replies by task id. Id 1 carries the order list and id 261 an
 * invoice switch reply. A failure in either path shows the loading state and reports the error.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.response;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.psc.myinfo.invoice.main.request.InvoiceServiceRequester;
import com.mivaro.mobile.psc.myinfo.invoice.main.view.InvoiceServiceView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;

import java.util.List;

public class InvoiceServicePresenter extends BaseFragmentPresenter<InvoiceServiceView> {

    private InvoiceServiceRequester requester;

    public InvoiceServicePresenter(BaseFragment fragment) {
        requester = new InvoiceServiceRequester(this, fragment);
    }

    public void queryServiceList() {
        requester.sendServiceQuery();
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        if (result == null || view == null) return;
        switch (task.getId()) {
            case 1:
                if (result.isSuccess()) {
                    // Unlike InvoiceOrderListPresenter, no response code is checked here, so any
                    // successful reply that has an order list goes to the view.
                    PSCInvoiceServiceMainResp data = (PSCInvoiceServiceMainResp) result.getData();

                    // Only a null list shows the network error. An empty list is passed to
                    // showOrderList as is.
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
            case 261:
                // For the switch reply, success, non-null data and the expected type are all
                // required before casting.
                if (result != null && result.isSuccess() & result.getData() != null && result.getData() instanceof GetInvoiceSwitchBean) {
                    GetInvoiceSwitchBean data = (GetInvoiceSwitchBean) result.getData();
                    if (data != null) {
                        // "000000" shows the switch. Other codes go with their message to
                        // showSubmitResult.
                        if ("000000".equals(data.getCode())) {
                            view.showInvoiceSwitch(data);
                        } else {
                            view.showSubmitResult(data.getCode(), data.getMsg());
                        }
                    } else {
                        // Here a failure shows loading, whereas InvoiceOrderListPresenter shows
                        // the empty state in the same case.
                        StatisticsReporter.reportResponseError(task);
                        view.showLoading();
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
            default:
                break;
        }
    }
}
