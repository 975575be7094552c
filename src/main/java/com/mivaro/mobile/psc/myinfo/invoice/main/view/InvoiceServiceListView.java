/*
 * Callback contract, extending BaseView, through which a screen receives a list of service order
 * entries.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;

import java.util.List;

public interface InvoiceServiceListView extends BaseView {

    void showOrderList(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> list);

}
