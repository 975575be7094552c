/*
 * Display contract extending BaseView for the mailing invoices screen: it receives a query result
 * bean or a save result bean, and reports problems through separate error and failure callbacks
 * that each take a code and message.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesQueryData;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesSaveData;

/**
 * @ClassName MailingInvoicesView
 * @Description 邮寄发票
 */
public interface MailingInvoicesView extends BaseView {
    void showQueryResult(MailingInvoicesQueryData.DataBean data);
    void showSaveResult(MailingInvoicesSaveData.DataBean data);
    void showError(String code, String message);
    void showFailure(String code, String message);
}
