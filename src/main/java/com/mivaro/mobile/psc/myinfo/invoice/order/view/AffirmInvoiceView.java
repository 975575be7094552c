/*
 * Callbacks for the invoice confirmation screen: one delivers the loaded detail, and the others
 * report a failed or successful submission.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceDetailRespNew;

/**
 * 开票明细
 */

public interface AffirmInvoiceView extends BaseView {

    void showInvoiceDetail(PSCAffirmInvoiceDetailRespNew detailResp);

    void showCommitError(String message);

    void onCommitSuccess();
}
