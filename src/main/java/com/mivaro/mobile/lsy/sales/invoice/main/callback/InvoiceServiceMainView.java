package com.mivaro.mobile.lsy.sales.invoice.main.callback;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;

import java.util.List;

/**
 * A list of paid service orders (to invoice, or invoiced): the orders, none, or a failed query.
 */
public interface InvoiceServiceMainView extends BaseView {

    void showError();

    void showEmpty();

    void showOrders(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList);
}
