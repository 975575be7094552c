/*
 * Presenter for the order-success screen: submitOrder hands the order numbers to an
 * OrderSubmitController built around this presenter, so the network callbacks land back here.
 * onJsonResult sends the response body to the view when the request succeeded and carries a
 * PSCOrderSubmitSuccessInfoResp with non-null data. Any other result shows the network error view
 * and records the task through StatisticsToolsUtil.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.presenter.ActivityPresenter;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.controller.OrderSubmitController;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.view.OrderSubmitSuccessView;

/**
 * 下单成功信息业务逻辑处理类
 *
 */

public class OrderSubmitTask extends ActivityPresenter<OrderSubmitSuccessView> {

    private OrderSubmitController submitController;

    public OrderSubmitTask(SuningActivity context) {
        // Passing this works because the controller's constructor takes an ActivityNetHelper, so
        // the presenter is that helper and receives the callbacks for tasks it starts.
        submitController = new OrderSubmitController(this, context);
    }

    public void submitOrder(String orderNos) {
        submitController.requestOrderSuccess(orderNos);
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // With no view attached there is nothing to update, so the result is dropped without
        // recording statistics.
        if (result == null || view == null) {
            return;
        }
        // Id 1 is the id OrderSubmitController gives the order-success task; results for any other
        // id are ignored.
        switch (task.getId()) {
            case 1:         // 下单成功信息处理
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCOrderSubmitSuccessInfoResp) {
                    PSCOrderSubmitSuccessInfoResp infoResp = (PSCOrderSubmitSuccessInfoResp) result.getData();
                    // A success result whose inner data is null is handled as a failure, so the
                    // view never gets a null payload.
                    if (infoResp.getData() != null) {
                        view.showSuccessInfo(infoResp.getData());
                    } else {
                        view.showNetworkError();
                        StatisticsToolsUtil.bizCustomData(task);
                    }
                } else {
                    view.showNetworkError();
                    StatisticsToolsUtil.bizCustomData(task);
                }
                break;
        }
    }
}
