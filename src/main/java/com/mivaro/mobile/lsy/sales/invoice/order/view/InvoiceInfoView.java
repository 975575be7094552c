package com.mivaro.mobile.lsy.sales.invoice.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCommonInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;

/**
 * 发票信息填写/查看
 */

public interface InvoiceInfoView extends BaseView {
    /**
     * 展示普票信息
     *
     * @param resp 数据
     */
    void showCommonInvoice(PSCCommonInvoiceResp resp);

    /**
     * 展示专票信息
     *
     * @param resp 数据
     */
    void showTaxInvoice(PSCTaxInvoiceResp resp);

    /** The common invoice could not be had. */
    void onCommonInvoiceError();

    /** The tax invoice could not be had: the tax tab shows its page instead of the form. */
    void refreshTaxInvoice();
}
