package com.mivaro.mobile.lsy.sales.invoice.main.callback;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListRespNew;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;

import java.util.List;

/**
 * The invoicing orders list: a page of orders with the page count, none, a failed query, and whether the store may
 * invoice (the invoice switch).
 */
public interface InvoiceMainCallback extends BaseView {

    void onQueryFail();

    void onQueryEmpty();

    void onQuerySuccess(List<PSCInvoiceOrderMainListRespNew.DataBean.OrderListForInvoiceDtosBean> orderList, int totalPage);

    void onInvoiceSwitchSuccess(GetInvoiceSwitchBean bean);

    void onInvoiceSwitchFail(String code, String msg);

    void onInvoiceSwitchError();
}
