/*
 * Callback contract, on top of BaseView, for a screen that receives the invoice switch setting, a
 * submit result as message and content, and a list of service orders.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;

import java.util.List;

public interface InvoiceServiceView extends BaseView {

    void showInvoiceSwitch(GetInvoiceSwitchBean bean);

    void showSubmitResult(String message, String content);

    void showOrderList(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> list);

}
