package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesQueryData;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesSaveData;

/**
 * The invoice mailing screen: the mailing's query and save answers, or why they failed.
 */
public interface MailingInvoicesView extends BaseView {

    void onDataLoaded(MailingInvoicesQueryData.DataBean resultBean);

    void onRequestError(String code, String msg);

    void onSaveSuccess(MailingInvoicesSaveData.DataBean resultBean);

    void onSaveError(String code, String msg);

    void onNetworkError();

    void onLoadComplete();
}
