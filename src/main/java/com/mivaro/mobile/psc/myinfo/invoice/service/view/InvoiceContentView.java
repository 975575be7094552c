/*
 * Declares the callbacks a screen implements to receive loaded invoice content, a successful
 * commit, or an error.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceContentResp;

public interface InvoiceContentView extends BaseView {
    void showContent(PSCInvoiceServiceContentResp contentResp);

    void showCommitSuccess();

    void showError();
}
