/*
 * Requests logistics for an order through LogisticsSender, with this presenter acting as its
 * ActivityNetHelper, and passes the reply for task 256 to a LogisticsView. A successful reply
 * shows its logistics info only when that info is present and its success flag is not the string
 * "1". In every other successful case the view shows a network error.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.service.bean.PSCInvoiceServiceLogisticsResp;
import com.mivaro.mobile.psc.myinfo.invoice.service.model.LogisticsSender;
import com.mivaro.mobile.psc.myinfo.invoice.service.view.LogisticsView;

public class LogisticsPresenter extends BaseActivityPresenter<LogisticsView> {
    private LogisticsSender requester;

    public LogisticsPresenter(SuningActivity activity) {
        requester = new LogisticsSender(this, activity);
    }

    public void requestLogistics(String orderNo, String ediRefId) {
        requester.requestLogistics(orderNo, ediRefId);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Without a result or an attached view, nothing is shown and nothing is reported.
        if(result != null && view != null){
            switch (task.getId()) {
                case 256:
                    if(result.isSuccess()){
                        // A success result is expected to carry both the reply data and its inner
                        // data object, because both are read without null checks.
                        PSCInvoiceServiceLogisticsResp logisticsResp = (PSCInvoiceServiceLogisticsResp) result.getData();
                        // The comparison is called on the constant "1", so a null flag counts as
                        // different from it and the info is shown.
                        if(logisticsResp.getData().getLogisticsInfo() != null && !"1".equals(logisticsResp.getData().getLogisticsInfo().getSuccessFlag())){
                            PSCInvoiceServiceLogisticsResp.DataBean.LogisticsInfoBean info = logisticsResp.getData().getLogisticsInfo();
                            view.showLogistics(info);
                        }else{
                            view.showNetworkError();
                        }
                    }else{
                        // A failed request shows loading on the view and is reported to
                        // StatisticsReporter.
                        view.showLoading();
                        StatisticsReporter.reportResponseError(task);
                    }break;
            }
        }
    }
}
