/*
 * Callback contract, extending BaseView, through which a screen receives a list of record entries
 * with their total count.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainRecordResp;

import java.util.List;

public interface InvoiceRecordView extends BaseView {

    void showRecordList(List<PSCInvoiceOrderMainRecordResp.DataBean.ListBean> list, int totalCount);

}
