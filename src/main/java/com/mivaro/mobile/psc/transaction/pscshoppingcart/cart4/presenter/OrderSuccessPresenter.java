/*
 * Links the success page view to the network layer: loadSuccessInfo asks the controller for the
 * success info, and the reply comes back through onJsonResult. That callback passes the payload to
 * the view, or falls back to showLoading and an error report.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.controller.OrderSuccessController;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.view.PSCOrderSubmitSuccessView;

public class OrderSuccessPresenter extends BaseActivityPresenter<PSCOrderSubmitSuccessView> {
    private OrderSuccessController controller;
    public OrderSuccessPresenter(SuningActivity activity) {
        super();
        // Passes itself as the net helper, so task results for this activity come back to the
        // callbacks below.
        controller = new OrderSuccessController(this,activity);
    }

    public void loadSuccessInfo(String orderNos, String cart4Type){
        controller.requestSuccessInfo(orderNos,cart4Type);
    }
    // 网络请求结果回调
    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Nothing is done once the view is detached or no result came, and no error is reported in
        // that case.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 1:
                if(result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCOrderSubmitSuccessInfoResp){
                    PSCOrderSubmitSuccessInfoResp resp = (PSCOrderSubmitSuccessInfoResp) result.getData();
                    // A success reply with no payload is treated like a failure: the view shows
                    // loading and the task is reported.
                    if(resp.getData() != null){
                        view.showSubmitSuccess(resp.getData());
                    }else {
                        view.showLoading();
                        StatisticsReporter.reportResponseError(task);
                    }
                }else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array replies are not used by this page; only the base handling runs.
        super.onJsonArrayResult(task, result);
    }
}
