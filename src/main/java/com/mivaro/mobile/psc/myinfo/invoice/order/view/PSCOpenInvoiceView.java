/*
 * Callbacks for the invoice information screen: one displays an ordinary invoice response, and the
 * other displays a tax invoice response.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCommonInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;

/**
 * 开票信息页面的View层
 */
public interface PSCOpenInvoiceView extends BaseView {

    void showCommonInvoice(PSCCommonInvoiceResp detailResp);

    void showTaxInvoice(PSCTaxInvoiceResp taxResp);
}
