package com.mivaro.mobile.lsy.sales.invoice.main.callback;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainRecordResp;

import java.util.List;

/**
 * The invoice records list: a page of records with the page count, none, or a failed query.
 */
public interface InvoiceOrderRecordView extends BaseView {

    void onRequestError();

    void onRequestEmpty();

    void onOrderListLoaded(List<PSCInvoiceOrderMainRecordResp.DataBean.ListBean> list, int totalPage);
}
