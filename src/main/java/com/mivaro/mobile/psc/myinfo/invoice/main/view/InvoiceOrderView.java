/*
 * Callback contract, on top of BaseView, through which a screen receives the invoice switch
 * setting, a submit result as message and content, a list of orders with the total count, or an
 * empty state.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListRespNew;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;

import java.util.List;

public interface InvoiceOrderView extends BaseView {

    void showInvoiceSwitch(GetInvoiceSwitchBean bean);

    void showSubmitResult(String message, String content);

    void showOrderList(List<PSCInvoiceOrderMainListRespNew.DataBean.OrderListForInvoiceDtosBean> list, int totalCount);

    void showEmpty();

}
