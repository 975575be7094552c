/*
 * Looks up the logistics record for one order number through a MiningDispatcher and feeds the
 * reply to an OrderLogisticsView. queryLogistics sends the request, and onJsonResult receives the
 * JSON reply after the base presenter has seen it. Only task id 3 is acted on. Its payload is cast
 * to OrderlogisticInfoNew, and only the nested data is handed to the view. Every failure path ends
 * the same way: a statistics report and the view's loading state.
 */
package com.mivaro.mobile.psc.workbench.miningsales.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.order.bean.OrderlogisticInfoNew;
import com.mivaro.mobile.psc.workbench.miningsales.dispatcher.MiningDispatcher;
import com.mivaro.mobile.psc.workbench.miningsales.view.OrderLogisticsView;

/**
 * 物流查询
 */

public class OrderLogisticsPresenter extends BaseActivityPresenter<OrderLogisticsView> {
    /**
     * Created with this presenter as listener, so its replies arrive in onJsonResult below.
     */
    private MiningDispatcher logisticsModel;

    public OrderLogisticsPresenter(SuningActivity activity){
        logisticsModel = new MiningDispatcher(this,activity);
    }

    /**
     * 查询单个物流信息
     */
    public void queryLogistics(String orderNo){
        // The order number goes unchanged to the dispatcher's querySingle method.
        logisticsModel.querySingle(orderNo);
    }


    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // A missing result or a view that is not attached stops handling after the base class has
        // run.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            //物流信息
            case 3:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    OrderlogisticInfoNew orderLoginstic = (OrderlogisticInfoNew) result.getData();
                    // Success needs both the "000000" code and non-null nested data. For example,
                    // code "000000" with null data still reaches the error branch.
                    if (orderLoginstic != null && orderLoginstic.getCode() != null && orderLoginstic.getCode().equals("000000")) {
                        if (orderLoginstic.getData() != null){
                            view.showLogistics(orderLoginstic.getData());
                        } else {
                            StatisticsReporter.reportResponseError(task);
                            view.showLoading();
                        }
                    } else {
                        // A non-success or null code is not shown to the user; it is reported and
                        // the view returns to loading.
                        StatisticsReporter.reportResponseError(task);
                        view.showLoading();
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
        }
    }

    /**
     * Array replies only reach the base presenter.
     */
    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }
}
