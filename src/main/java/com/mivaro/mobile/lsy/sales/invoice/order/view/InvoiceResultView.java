package com.mivaro.mobile.lsy.sales.invoice.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCInvoiceResultDetailResp;

/**
 * 申请开票结果
 */

public interface InvoiceResultView extends BaseView {
    /**
     * 展示申请开票结果
     *
     * @param resp 数据
     */
    void showResultDetail(PSCInvoiceResultDetailResp resp);

    /** The invoice's detail could not be had. */
    void showLoadError();

    /** The invoice has no detail to show. */
    void showEmpty();
}
