/*
 * Sends four kinds of request through one private helper, which tags each with its task id, tells
 * the view that loading has begun and then executes it. onCallBack ends the loading state and
 * routes each reply by id. The two qualification replies are judged by the type of their data,
 * while the two invoice commits are judged only by result.isSuccess. Both commit methods build the
 * same request type from the same argument, so the id alone decides which pair of success and
 * error callbacks fires.
 */
package com.mivaro.mobile.lsy.sales.invoice.service.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;
import com.mivaro.mobile.lsy.sales.invoice.order.request.QualificationInfoRequest;
import com.mivaro.mobile.lsy.sales.invoice.order.request.QualificationSubmitRequest;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceCommitReq;
import com.mivaro.mobile.lsy.sales.invoice.service.view.InvoiceServiceView3;
import com.mivaro.mobile.psc.myinfo.invoice.service.request.InvoiceCommitRequest;

/**
 * The service invoice screen: the store's qualification (task 1), its audit submission (task 2)
 * and the service invoice's application as a common (task 3) or tax (task 4) invoice.
 */
public class InvoiceServicePresenter2 extends BasePresenter<InvoiceServiceView3> {
    public static final int TASK_QUALIFICATION = 1;
    public static final int TASK_SUBMIT_QUALIFICATION = 2;
    public static final int TASK_COMMON_INVOICE = 3;
    public static final int TASK_TAX_INVOICE = 4;

    public InvoiceServicePresenter2(SuningLsyBaseActivity activity) {
        setActivity(activity);
    }

    public void queryQualification() {
        send(new QualificationInfoRequest(), TASK_QUALIFICATION);
    }

    public void submitQualification(String companyName, String taxNo, String regTel, String regAddr, String regBank,
                                    String regAccount, String identifyResult) {
        send(new QualificationSubmitRequest(companyName, taxNo, regTel, regAddr, regBank, regAccount, identifyResult),
                TASK_SUBMIT_QUALIFICATION);
    }

    public void commitCommonInvoice(PSCInvoiceServiceCommitReq req) {
        send(new InvoiceCommitRequest(req), TASK_COMMON_INVOICE);
    }

    public void commitTaxInvoice(PSCInvoiceServiceCommitReq req) {
        send(new InvoiceCommitRequest(req), TASK_TAX_INVOICE);
    }

    /**
     * setId has to run before execute so the reply carries the id that onCallBack switches on;
     * when no view is attached, onLoadStart is skipped but the request is still sent.
     */
    private void send(SuningJsonTask request, int id) {
        request.setId(id);
        if (view != null) {
            view.onLoadStart();
        }
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        // These early returns come before onLoadEnd, so a null result leaves the view's loading
        // state as onLoadStart set it.
        if (result == null || view == null) {
            return;
        }
        view.onLoadEnd();
        Object data = result.isSuccess() ? result.getData() : null;
        switch (task.getId()) {
            case TASK_QUALIFICATION:
                if (data instanceof QualificationVoInfo) {
                    view.onQualificationInfo((QualificationVoInfo) data);
                } else {
                    // Both qualification branches pass an empty string as the error code. Only the
                    // message comes from the result, and for a success whose data has another type
                    // it is whatever the result holds.
                    view.onQualificationError("", result.getErrorMessage());
                }
                break;
            case TASK_SUBMIT_QUALIFICATION:
                if (data instanceof DoQualificationBean) {
                    view.onAuditSubmitted((DoQualificationBean) data);
                } else {
                    view.onRequestError("", result.getErrorMessage());
                }
                break;
            case TASK_COMMON_INVOICE:
                // The commit reply's data is never read; success alone picks the callback.
                if (result.isSuccess()) {
                    view.onCommonInvoiceSuccess();
                } else {
                    view.onCommonInvoiceError();
                }
                break;
            case TASK_TAX_INVOICE:
                if (result.isSuccess()) {
                    view.onTaxInvoiceSuccess();
                } else {
                    view.onTaxInvoiceError();
                }
                break;
            default:
                break;
        }
    }
}
