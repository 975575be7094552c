/*
 * Sends four network requests, each tagged with its own task id just before it is executed, and
 * routes each reply back to the attached view in onCallBack by that id. The constructor binds the
 * activity through setActivity. The request methods are independent and may run in any order,
 * since replies are matched only by id. For the three queries, data of the expected type goes to a
 * show method and anything else goes to showQualifyResult with two empty strings. For the
 * submission, anything else sends the error code and message to showQualifyFailure.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCheckQualificationResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCInvoiceAbleResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;
import com.mivaro.mobile.lsy.sales.invoice.order.request.CheckQualificationRequest;
import com.mivaro.mobile.lsy.sales.invoice.order.request.InvoiceAbleRequest;
import com.mivaro.mobile.lsy.sales.invoice.order.request.QualificationInfoRequest;
import com.mivaro.mobile.lsy.sales.invoice.order.request.QualificationSubmitRequest;
import com.mivaro.mobile.lsy.sales.invoice.order.view.QualificationView;

/**
 * The invoice opening screen: the store's qualification, the invoice kinds it may open, the tax
 * qualification check and the qualification's submission. A query that fails puts the screen's
 * retry view up; a failed submission reports its code and message.
 */
public class PSCOpenInvoicePresenter extends BasePresenter<QualificationView> {
    /**
     * The four ids must stay distinct, because onCallBack tells replies apart only by them; a new
     * request needs an unused id and its own case, or its reply falls to the default branch and is
     * dropped.
     */
    public static final int TASK_QUALIFICATION = 1;
    public static final int TASK_INVOICE_ABLE = 2;
    public static final int TASK_CHECK_QUALIFICATION = 3;
    public static final int TASK_SUBMIT_QUALIFICATION = 4;

    public PSCOpenInvoicePresenter(SuningLsyBaseActivity activity) {
        setActivity(activity);
    }

    public void queryQualification() {
        QualificationInfoRequest request = new QualificationInfoRequest();
        request.setId(TASK_QUALIFICATION);
        execute(request);
    }

    public void queryInvoiceAble() {
        InvoiceAbleRequest request = new InvoiceAbleRequest();
        request.setId(TASK_INVOICE_ABLE);
        execute(request);
    }

    public void checkQualification() {
        CheckQualificationRequest request = new CheckQualificationRequest();
        request.setId(TASK_CHECK_QUALIFICATION);
        execute(request);
    }

    /**
     * The seven strings go to the request's constructor in this order with no check here, so empty
     * or null values are sent as given.
     */
    public void doQualification(String companyName, String taxNo, String regTel, String regAddress, String regBank,
                                String regAccount, String identifyResult) {
        QualificationSubmitRequest request = new QualificationSubmitRequest(companyName, taxNo, regTel, regAddress,
                regBank, regAccount, identifyResult);
        request.setId(TASK_SUBMIT_QUALIFICATION);
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        // With a null result or no attached view, the callback returns before touching the view.
        if (result == null || view == null) {
            return;
        }
        // A failed result is treated as having no data, so each instanceof test below sends
        // failures to the fallback branch; a success carrying data of another type lands there
        // too.
        Object data = result.isSuccess() ? result.getData() : null;
        switch (task.getId()) {
            case TASK_QUALIFICATION:
                if (data instanceof QualificationVoInfo) {
                    view.showQualificationInfo((QualificationVoInfo) data);
                } else {
                    view.showQualifyResult("", "");
                }
                break;
            case TASK_INVOICE_ABLE:
                if (data instanceof PSCInvoiceAbleResp) {
                    // The view gets the reply's inner payload from getData, not the reply object
                    // itself; the check branch works the same way.
                    view.showInvoiceAble(((PSCInvoiceAbleResp) data).getData());
                } else {
                    view.showQualifyResult("", "");
                }
                break;
            case TASK_CHECK_QUALIFICATION:
                if (data instanceof PSCCheckQualificationResp) {
                    view.showCheckQualification(((PSCCheckQualificationResp) data).getData());
                } else {
                    view.showQualifyResult("", "");
                }
                break;
            case TASK_SUBMIT_QUALIFICATION:
                if (data instanceof DoQualificationBean) {
                    view.showDoQualification((DoQualificationBean) data);
                } else {
                    // The numeric error code is turned into text with String.valueOf before it
                    // reaches the view.
                    view.showQualifyFailure(String.valueOf(result.getErrorCode()), result.getErrorMessage());
                }
                break;
            default:
                break;
        }
    }
}
