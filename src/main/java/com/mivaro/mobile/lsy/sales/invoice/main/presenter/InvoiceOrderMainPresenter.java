/*
 * Two different queries come back through one onCallBack, told apart by the id each request is
 * given before it is sent. An order page answer is sorted three ways: failed, when the result
 * failed or its code is not "000000"; empty; or a list with its page count. A switch answer is
 * sorted as an error when the result failed or is of the wrong type, as a refusal carrying the
 * server's code and message, or as success. Nothing reaches the view when it is null.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListReq;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListRespNew;
import com.mivaro.mobile.lsy.sales.invoice.main.callback.InvoiceMainCallback;
import com.mivaro.mobile.lsy.sales.invoice.main.request.InvoiceOrderListRequest;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;
import com.mivaro.mobile.lsy.sales.invoice.order.request.InvoiceSwitchRequest;

/**
 * The invoicing orders list: sends the order page query (task 1) and the invoice switch query (task 261) and hands
 * each answer to the list.
 */
public class InvoiceOrderMainPresenter extends BasePresenter2<InvoiceMainCallback> {
    /**
     * The two ids must differ, since onCallBack routes on them alone.
     */
    public static final int TASK_ORDER_LIST = 1;
    public static final int TASK_INVOICE_SWITCH = 261;

    public InvoiceOrderMainPresenter(BaseFragment fragment) {
        setFragment(fragment);
    }

    public void queryOrderList(PSCInvoiceOrderMainListReq req) {
        InvoiceOrderListRequest request = new InvoiceOrderListRequest(req);
        // This id is how onCallBack knows the answer is an order page.
        request.setId(TASK_ORDER_LIST);
        execute(request);
    }

    public void queryInvoiceSwitch() {
        InvoiceSwitchRequest request = new InvoiceSwitchRequest();
        request.setId(TASK_INVOICE_SWITCH);
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        // With no view attached, the answer is dropped and nothing is shown.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case TASK_ORDER_LIST:
                // A failed result counts as no answer. The cast relies on InvoiceOrderListRequest
                // returning that type on success.
                PSCInvoiceOrderMainListRespNew list = result.isSuccess() ? (PSCInvoiceOrderMainListRespNew) result.getData() : null;
                // A network failure, a parse failure and a server code other than "000000" all end
                // in onQueryFail.
                if (list == null || !"000000".equals(list.getCode())) {
                    view.onQueryFail();
                } else if (list.getData() == null || list.getData().getDataList() == null || list.getData().getDataList().isEmpty()) {
                    // Covers null data, a null list and an empty list alike.
                    view.onQueryEmpty();
                } else {
                    // The page count is passed as parsed, 0 when absent.
                    view.onQuerySuccess(list.getData().getDataList(), list.getData().getTotalPageCount());
                }
                break;
            case TASK_INVOICE_SWITCH:
                // The instanceof check guards the cast below and also covers null data.
                if (!result.isSuccess() || !(result.getData() instanceof GetInvoiceSwitchBean)) {
                    view.onInvoiceSwitchError();
                } else {
                    GetInvoiceSwitchBean bean = (GetInvoiceSwitchBean) result.getData();
                    if ("000000".equals(bean.getCode())) {
                        view.onInvoiceSwitchSuccess(bean);
                    } else {
                        // Passes the server's own code and message through for the view to show.
                        view.onInvoiceSwitchFail(bean.getCode(), bean.getMsg());
                    }
                }
                break;
            default:
                // Answers with any other id are ignored.
                break;
        }
    }
}
