package com.mivaro.mobile.lsy.sales.invoice.main.presenter;

import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.sales.invoice.main.request.ServiceInvoiceListRequest;

/**
 * The service orders still to invoice (the service invoice list), answered as the records are.
 */
public class InvoiceListPresenter extends InvoiceServiceMainPresenter {

    public InvoiceListPresenter(BaseFragment fragment) {
        super(fragment, ServiceInvoiceListRequest.TYPE_TO_INVOICE);
    }

    public void loadInvoiceList() {
        requestData();
    }
}
