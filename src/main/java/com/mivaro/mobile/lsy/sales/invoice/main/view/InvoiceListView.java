package com.mivaro.mobile.lsy.sales.invoice.main.view;

import com.mivaro.mobile.lsy.sales.invoice.main.callback.InvoiceServiceMainView;

/**
 * The service orders to invoice, as the service invoice list shows them.
 */
public interface InvoiceListView extends InvoiceServiceMainView {
}
