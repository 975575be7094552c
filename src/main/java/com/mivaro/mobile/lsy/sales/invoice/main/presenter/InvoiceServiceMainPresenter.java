/*
 * Which service orders are asked for is fixed when the presenter is built. The public constructor
 * asks for the invoiced ones, and InvoiceListPresenter passes TYPE_TO_INVOICE through the
 * protected one. requestData sends one request with id 2. onCallBack sorts the answer into an
 * error, an empty list, or the orders.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.lsy.sales.invoice.main.callback.InvoiceServiceMainView;
import com.mivaro.mobile.lsy.sales.invoice.main.request.ServiceInvoiceListRequest;

/**
 * The invoiced service orders (the records tab): asks for them (task 2) and hands the orders, none
 * or the failure to the list.
 */
public class InvoiceServiceMainPresenter extends BasePresenter2<InvoiceServiceMainView> {
    public static final int TASK_SERVICE_ORDERS = 2;

    /**
     * Final, so each instance queries one kind of order for its whole life.
     */
    private final String queryInvoiceType;

    public InvoiceServiceMainPresenter(BaseFragment fragment) {
        this(fragment, ServiceInvoiceListRequest.TYPE_INVOICED);
    }

    /**
     * Protected, so only subclasses choose the query kind.
     */
    protected InvoiceServiceMainPresenter(BaseFragment fragment, String queryInvoiceType) {
        this.queryInvoiceType = queryInvoiceType;
        setFragment(fragment);
    }

    public void requestData() {
        ServiceInvoiceListRequest request = new ServiceInvoiceListRequest(queryInvoiceType);
        // onCallBack ignores any answer without this id.
        request.setId(TASK_SERVICE_ORDERS);
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        // Nothing is shown when there is no answer, no view, or the task is not this one.
        if (result == null || view == null || task.getId() != TASK_SERVICE_ORDERS) {
            return;
        }
        PSCInvoiceServiceMainResp resp = result.isSuccess() ? (PSCInvoiceServiceMainResp) result.getData() : null;
        // A failed result and a code other than "000000" both show the error.
        if (resp == null || !"000000".equals(resp.getCode())) {
            view.showError();
        } else if (resp.getData() == null || resp.getData().getOrderList() == null || resp.getData().getOrderList().isEmpty()) {
            // Reached for null data, a null list or an empty list.
            view.showEmpty();
        } else {
            view.showOrders(resp.getData().getOrderList());
        }
    }
}
