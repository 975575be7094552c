/*
 * Presenter for the audit-trail screen. queryAuditTrail passes four identifiers to a
 * StockDispatcher, which the constructor builds from this presenter and the activity. onJsonResult
 * turns the result of task 37 into OrderAuditView calls. Results are dropped while either the
 * result or the attached view is null, so a view must be attached before any reply can be shown.
 */
package com.mivaro.mobile.psc.workbench.miningsales.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAuditTrailData;
import com.mivaro.mobile.psc.workbench.miningsales.dispatcher.StockDispatcher;
import com.mivaro.mobile.psc.workbench.miningsales.view.OrderAuditView;

public class OrderAuditPresenter extends BaseActivityPresenter<OrderAuditView>  {
    /**
     * Assigned only in the constructor and never replaced, so every request from this presenter
     * goes through this one instance.
     */
    private StockDispatcher interactor;

    public OrderAuditPresenter(SuningActivity activity) {
        super();
        interactor = new StockDispatcher(this, activity);
    }

    public void queryAuditTrail(String taskId,String taskDefinitionKey,String assignee,String processInstanceId){
        // The four identifiers are passed on unchanged and in the same order; nothing here checks
        // them for null or empty values.
        interactor.queryStock( taskId, taskDefinitionKey, assignee, processInstanceId);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The base handler runs before the null guard, so it sees every result, including those
        // this presenter ignores.
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 37:
                // A failed, unsuccessful or data-less result ends here with an error report and a
                // showLoading call, before the cast below is reached.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                    return;
                }
                OrderAuditTrailData storeHomePageBean = (OrderAuditTrailData) result.getData();
                // Only code "000000" shows the trail. Any other code, null included, is reported,
                // and the bean's code and message go to showAuditResult.
                if (storeHomePageBean != null && storeHomePageBean.getCode() != null && storeHomePageBean.getCode().equals("000000")) {
                    view.showAuditTrail(storeHomePageBean);
                    return;
                }
                StatisticsReporter.reportResponseError(task);
                view.showAuditResult(storeHomePageBean.getCode(), storeHomePageBean.getMsg());
                break;
            default:
                break;
        }
    }
    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }

}
