/*
 * Presenter for the invoice qualification screen: it queries the current qualification and submits
 * a new one through an InvoiceServiceRequester. Replies are handled under task id 259, which
 * carries a QualificationVoInfo, and id 260, which carries a DoQualificationBean. A failed or
 * empty reply leaves the view loading and is reported to statistics. A parsed reply is split on
 * its business code: "000000" shows the data, and any other code is handed to the view together
 * with its message.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.order.requester.InvoiceServiceRequester;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;
import com.mivaro.mobile.psc.myinfo.invoice.order.view.QualificationView;

public class QualificationPresenter extends BaseActivityPresenter<QualificationView> {

    private InvoiceServiceRequester service;

    public QualificationPresenter (SuningActivity baseActivity){
        service = new InvoiceServiceRequester(this,baseActivity);
    }

    public void requestQualification() {
        // Takes no arguments; the query is built entirely by queryInvoiceInfo.
        service.queryInvoiceInfo();
    }

    public void submitQualification(String companyName, String taxNo, String regTel,
                                    String regAddress, String regBank, String regAccount,
                                    String identifyResult) {
        // Forwards the seven fields in the same order; they are all Strings, so swapping two of
        // them here would not be caught by the compiler.
        service.submitInvoiceApply(companyName, taxNo, regTel, regAddress, regBank,
                regAccount, identifyResult);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Nothing is shown when the result is null or no view is attached.
        if (null == result || view == null) {
            return;
        }

        switch (task.getId()) {
            case 259:
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                    break;
                }
                QualificationVoInfo qData = (QualificationVoInfo) result.getData();
                if (qData != null) {
                    // QualificationRequest marks any body that parses as a success, so the
                    // business code is checked here. Only "000000" shows the info; any other code,
                    // including a null one, goes to showQualificationMessage.
                    if ("000000".equals(qData.getCode())){
                        view.showQualificationInfo(qData);
                    } else {
                        view.showQualificationMessage(qData.getCode(), qData.getMsg());
                    }
                } else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
            case 260:
                // A failed or empty submit reply is handled the same way as a failed query: the
                // view stays loading and the failure is reported.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                    break;
                }
                DoQualificationBean dData = (DoQualificationBean) result.getData();
                if (dData != null) {
                    // The submit reply is split the same way: "000000" confirms through
                    // showQualificationSubmit, and any other code opens a dialog with the server
                    // message.
                    if ("000000".equals(dData.getCode())){
                        view.showQualificationSubmit(dData);
                    } else {
                        view.showQualificationDialog(dData.getCode(), dData.getMsg());
                    }
                } else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
        }
    }
}
