/*
 * Serves the refund-record screen from a fragment. The structure matches
 * RefundsRecordActivityPresenter, but the dispatcher is a DetailDispatcher bound to the fragment.
 * queryRefundsRecord and queryRefundsRecordTag each start one request, and onJsonResult routes the
 * replies by task id. Id 1 carries the record list and falls back to loading on failure. Id 2
 * carries tag info and falls back to a network error. A non-success code in either case is shown
 * with the server's message.
 */
package com.mivaro.mobile.psc.workbench.miningsales.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.psc.workbench.miningsales.dispatcher.DetailDispatcher;
import com.mivaro.mobile.psc.workbench.miningsales.view.RefundsRecordView;

/**
 * 退款记录
 */

public class RefundsRecordFragmentPresenter extends BaseFragmentPresenter<RefundsRecordView>{

    /**
     * Constructed with this presenter as listener, so replies come back through onJsonResult.
     */
    private DetailDispatcher refundsModel;

    public RefundsRecordFragmentPresenter(BaseFragment fragment){
        refundsModel = new DetailDispatcher(this,fragment);
    }

    /**
     * 查询退款清单
     */
    public void queryRefundsRecord(String url, String type, String checkType, String orderNo){
        // The url, type, checkType and order number are handed unchanged to the dispatcher's
        // queryFilter.
        refundsModel.queryFilter(url,type,checkType,orderNo);
    }

    /**
     * 查询标签
     */
    public void queryRefundsRecordTag(String url, String type, String checkType){
        // Sent through the dispatcher's submitReason with the list query's url, type and checkType
        // but no order number.
        refundsModel.submitReason(url,type,checkType);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task,result);
        // Handling stops once the base class has run if the result is null or no view is attached.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 1:
                if (result.isSuccess() && result.getData() != null) {
                    RefundsRecordInfo info = (RefundsRecordInfo) result.getData();
                    if (info != null) {
                        // "000000" is the only success code; a null code fails this check safely
                        // and goes to showMessage.
                        if ("000000".equals(info.getCode())) {
                            view.showRecordInfo(info);
                        } else {
                            view.showMessage(info.getCode(), info.getMsg());
                        }
                    } else {
                        // An empty payload leaves the view in loading and logs a response error.
                        view.showLoading();
                        StatisticsReporter.reportResponseError(task);
                    }
                } else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
            case 2:
                if (result.isSuccess() && result.getData() != null) {
                    RefundsRecordTagInfo tagInfo = (RefundsRecordTagInfo) result.getData();
                    if (tagInfo != null) {
                        // Tag business errors use showAlert, while list errors above use
                        // showMessage.
                        if ("000000".equals(tagInfo.getCode())) {
                            view.showTagInfo(tagInfo);
                        } else {
                            view.showAlert(tagInfo.getCode(), tagInfo.getMsg());
                        }
                    } else {
                        view.showNetworkError();
                        StatisticsReporter.reportResponseError(task);
                    }
                } else {
                    // A failed or empty tag reply shows a network error and is reported.
                    view.showNetworkError();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
            // Unmatched task ids are ignored.
            default:
                break;
        }

    }
}
