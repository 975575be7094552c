/*
 * Connects an invoice order screen to two network calls and maps their results onto view states.
 * The presenter builds an InvoiceOrderListRequester and passes itself as the network helper whose
 * onJsonResult it overrides. That callback dispatches on the task id: 1 for the order list and 261
 * for the invoice switch. Nothing is sent until queryOrderList or queryInvoiceSwitch is called.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.response;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListReq;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListRespNew;
import com.mivaro.mobile.psc.myinfo.invoice.main.request.InvoiceOrderListRequester;
import com.mivaro.mobile.psc.myinfo.invoice.main.view.InvoiceOrderView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;

import java.util.List;

public class InvoiceOrderListPresenter extends BaseFragmentPresenter<InvoiceOrderView> {

    private InvoiceOrderListRequester requester;

    public InvoiceOrderListPresenter(BaseFragment fragment) {
        requester = new InvoiceOrderListRequester(this, fragment);
    }

    public void queryOrderList(PSCInvoiceOrderMainListReq req) {
        requester.sendOrderListQuery(req);
    }

    public void queryInvoiceSwitch() {
        requester.sendInvoiceSwitchQuery();
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // The parent callback still runs. Only the view updates are skipped when the result is
        // null or no view is attached.
        if (result == null || view == null) return;
        switch (task.getId()) {
            case 1:
                if (result.isSuccess()) {
                    PSCInvoiceOrderMainListRespNew data = (PSCInvoiceOrderMainListRespNew) result.getData();
                    // A missing body, or any code other than "000000", counts as failure: the view
                    // is put in its loading state and the task is reported as a response error.
                    if (data == null || TextUtils.isEmpty(data.getCode()) || !"000000".equals(data.getCode())) {
                        view.showLoading();
                        StatisticsReporter.reportResponseError(task);
                        return;
                    }
                    // A success with no data block, or with a list the utility reports as null or
                    // zero size, shows the network error state.
                    if (data.getData() == null || !GeneralUtils.isNotNullOrZeroSize(data.getData().getDataList())) {
                        view.showNetworkError();
                        return;
                    }
                    // The server's total page count goes to the view alongside this page's rows.
                    // For example, a reply with 3 pages and 10 rows calls showOrderList(list, 3).
                    int totalPages = data.getData().getTotalPageCount();
                    List<PSCInvoiceOrderMainListRespNew.DataBean.OrderListForInvoiceDtosBean> list = data.getData().getDataList();
                    view.showOrderList(list, totalPages);
                } else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
            case 261:
                // Checks success, non-null data and the expected type before the cast, so a reply
                // of another type falls to the else branch instead of failing the cast.
                if (result != null && result.isSuccess() & result.getData() != null && result.getData() instanceof GetInvoiceSwitchBean) {
                    GetInvoiceSwitchBean data = (GetInvoiceSwitchBean) result.getData();
                    if (data != null) {
                        // Code "000000" shows the switch. Any other code is passed with its
                        // message to showSubmitResult.
                        if ("000000".equals(data.getCode())) {
                            view.showInvoiceSwitch(data);
                        } else {
                            view.showSubmitResult(data.getCode(), data.getMsg());
                        }
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        view.showEmpty();
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showEmpty();
                }
                break;
            default:
                break;
        }
    }
}
