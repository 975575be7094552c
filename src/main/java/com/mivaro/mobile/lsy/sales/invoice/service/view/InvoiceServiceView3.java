package com.mivaro.mobile.lsy.sales.invoice.service.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;

/**
 * The service invoice screen: a request's start and end, the store's qualification, the audit
 * submission, and the common and tax invoices' applications.
 */
public interface InvoiceServiceView3 extends BaseView {

    void onLoadStart();

    void onLoadEnd();

    void onQualificationInfo(QualificationVoInfo qualificationVoInfo);

    void onQualificationError(String errorCode, String errorMsg);

    void onAuditSubmitted(DoQualificationBean doQualificationBean);

    void onRequestError(String errorCode, String errorMsg);

    void onCommonInvoiceSuccess();

    void onCommonInvoiceError();

    void onTaxInvoiceSuccess();

    void onTaxInvoiceError();
}
