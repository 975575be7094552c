/*
 * Declares the same three callbacks as InvoiceContentView, for content, commit success and error,
 * under a separate type.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceContentResp;

public interface InvoiceDetailView extends BaseView {
    void showContent(PSCInvoiceServiceContentResp contentResp);

    void showCommitSuccess();

    void showError();
}
