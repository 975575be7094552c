/*
 * Callbacks for an invoice application screen, each receiving the parsed reply of either the
 * common or the tax invoice request.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCommonInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;

/**
 * 发票申请信息
 */

public interface InvoiceApplyView extends BaseView {
    void showCommonInvoiceResult(PSCCommonInvoiceResp invoiceResp);

    void showTaxInvoiceResult(PSCTaxInvoiceResp invoiceResp);
}
