/*
 * Sends an audit-trail query for one order through a SimpleDispatcher and turns the JSON reply
 * into calls on an OrderAuditDetailView. queryAuditTrail starts the request, and the reply comes
 * back in onJsonResult. There it is matched by task id, cast to OrderAuditTrailData, and a view
 * method is chosen from the business code it carries. The view comes from the base presenter, and
 * a reply that arrives while no view is attached is dropped.
 */
package com.mivaro.mobile.psc.workbench.miningsales.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAuditTrailData;
import com.mivaro.mobile.psc.workbench.miningsales.dispatcher.SimpleDispatcher;
import com.mivaro.mobile.psc.workbench.miningsales.view.OrderAuditDetailView;

/**
 * 查看审核记录,明细
 */

public class OrderAuditTrailPresenter extends BaseActivityPresenter<OrderAuditDetailView>{

    /**
     * Built once in the constructor with this presenter as the callback target, which is how
     * replies reach onJsonResult.
     */
    private SimpleDispatcher auditTrailModel;

    public OrderAuditTrailPresenter(SuningActivity activity){
        auditTrailModel = new SimpleDispatcher(this,activity);
    }

    /**
     * 查询审核记录
     */
    public void queryAuditTrail(String orderId, String orderType){
        // The order id and type are passed on unchanged to the dispatcher's queryStock method.
        auditTrailModel.queryStock(orderId,orderType);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // The base class sees every result first; after that, a null result or a detached view
        // ends handling.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            //审核记录,明细
            case 37:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    OrderAuditTrailData auditTrail= (OrderAuditTrailData) result.getData();
                    // Only the code "000000" shows the trail; any other code, null included, is
                    // passed with the server message to showAuditResult.
                    if (auditTrail != null && auditTrail.getCode() != null && auditTrail.getCode().equals("000000")) {
                        view.showAuditTrail(auditTrail);
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        view.showAuditResult(auditTrail.getCode(),auditTrail.getMsg());
                    }
                } else {
                    // A failed request or empty payload is reported to statistics, and the view is
                    // set back to loading.
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
        }

    }

    /**
     * Array replies get no handling of their own and only go to the base presenter.
     */
    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }
}
