/*
 * Callback through which the invoice submission result screen receives and displays the result
 * detail.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCInvoiceResultDetailResp;

/**
 * 提交开票结果页
 */
public interface PSCInvoiceResultView extends BaseView {

    void showResultDetail(PSCInvoiceResultDetailResp detailResp);
}
