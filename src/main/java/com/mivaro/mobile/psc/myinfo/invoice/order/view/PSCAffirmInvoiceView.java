/*
 * Callbacks the invoice confirmation screen implements to show the loaded detail, report a
 * successful submit, or display a message.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceDetailRespNew;

/**
 * 开票信息确认页面的View层
 */
public interface PSCAffirmInvoiceView extends BaseView {
    void showDetail(PSCAffirmInvoiceDetailRespNew detail);

    void showSubmitSuccess();

    void showMessage(String msg);
}
