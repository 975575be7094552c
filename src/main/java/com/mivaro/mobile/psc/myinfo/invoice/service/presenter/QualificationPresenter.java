/*
 * Runs a qualification flow for an activity: it loads invoice info, submits an application, and
 * commits single or batch requests. All of these go through one InvoiceServiceRequester that is
 * given this presenter as its net helper. A reply is handled only when it is non-null and a view
 * is attached. Ids 259 and 260 carry a bean whose code is compared with "000000" to choose success
 * or failure, while 258 and 4129 look only at the success flag. Every failed request and every
 * empty reply is reported, but a reply with a non-matching code is not.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;
import com.mivaro.mobile.psc.myinfo.invoice.order.requester.InvoiceServiceRequester;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceCommitReq;
import com.mivaro.mobile.psc.myinfo.invoice.service.view.QualificationView;

/**
 * Drives the qualification flow through InvoiceServiceRequester and dispatches replies to
 * QualificationView by task id: 258, 259, 260 and 4129.
 */
public class QualificationPresenter extends BaseActivityPresenter<QualificationView> {
    /**
     * Created once in the constructor and used for every request below.
     */
    private InvoiceServiceRequester qualificationRequester;

    public QualificationPresenter(SuningActivity activity) {
        qualificationRequester = new InvoiceServiceRequester(this, activity);
    }

    public void loadQualification() {
        qualificationRequester.queryInvoiceInfo();
    }

    /**
     * Arguments are passed through in this order; InvoiceServiceRequester expects the same order.
     */
    public void submitQualification(String orderNo, String phone, String cardId, String cardType,String username,String orderType,String orderNoList) {
        qualificationRequester.submitInvoiceApply(orderNo, phone, cardId, cardType,username,orderType,orderNoList);
    }
    /**
     * Sends a single commit through commitInvoice, while doQualification sends the same body type
     * through commitInvoiceBatch.
     */
    public void checkQualification(PSCInvoiceServiceCommitReq body){
        qualificationRequester.commitInvoice(body);
    }
    public void doQualification(PSCInvoiceServiceCommitReq body) {
        qualificationRequester.commitInvoiceBatch(body);
    }
    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // If the result is null or no view is attached, nothing is shown or reported for any id.
        if (result != null && view != null) {
            switch (task.getId()) {
                case 258:
                    // 258 shows the empty state on success. On failure it shows the retry state
                    // and reports the task.
                    if (result != null && result.isSuccess()) {
                        view.showEmptyState();
                    } else {
                        view.showRetryState();
                        StatisticsReporter.reportResponseError(task);
                    }
                    break;
                case 259:
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        QualificationVoInfo qualificationResp = (QualificationVoInfo) result.getData();
                        if (qualificationResp != null) {
                            // The constant is the receiver of equals, so a null code reaches
                            // showSubmitFailure instead of throwing. A code of "000000" shows the
                            // info. Any other code passes the code and the message to the view and
                            // is not reported.
                            if ("000000".equals(qualificationResp.getCode())) {
                                view.showQualificationInfo(qualificationResp);
                            } else {
                                view.showSubmitFailure(qualificationResp.getCode(), qualificationResp.getMsg());
                            }
                        } else {
                            view.showLoading();
                            StatisticsReporter.reportResponseError(task);
                        }
                    } else {
                        // A failed or data-less reply shows loading and is reported.
                        view.showLoading();
                        StatisticsReporter.reportResponseError(task);
                    }
                    break;
                case 4129:
                    // 4129 reads no data. Success shows the loading state, and failure hides it
                    // and reports the task.
                    if(result != null && result.isSuccess()){
                        view.showLoadingState();
                    }else{
                        view.hideLoadingState();
                        StatisticsReporter.reportResponseError(task);
                    }
                    break;
                case 260:
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        DoQualificationBean qualificationResp = (DoQualificationBean) result.getData();
                        if (qualificationResp != null) {
                            // Follows the same code rule as 259: a matching code shows the result
                            // bean, and any other code goes to showApplyFailure with the code and
                            // the message.
                            if ("000000".equals(qualificationResp.getCode())) {
                                view.showQualificationResult(qualificationResp);
                            } else {
                                view.showApplyFailure(qualificationResp.getCode(), qualificationResp.getMsg());
                            }
                        } else {
                            view.showLoading();
                            StatisticsReporter.reportResponseError(task);
                        }
                    } else {
                        // As for 259, a failed or data-less reply shows loading and is reported.
                        view.showLoading();
                        StatisticsReporter.reportResponseError(task);
                    }
                    break;
            }
        }
    }
}
