/*
 * A single callback that hands over the parsed detail of one issued invoice.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCInvoiceResultDetailResp;

/**
 * 发票结果详情
 */

public interface InvoiceResultView extends BaseView {
    void showResultDetail(PSCInvoiceResultDetailResp resp);
}
