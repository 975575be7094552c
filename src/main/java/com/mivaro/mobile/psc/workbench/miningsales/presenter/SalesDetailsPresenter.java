/*
 * Loads after-sales work-order details through a CancelDispatcher and shows them in a
 * SalesDetailsView. querySalesDetails starts the request, and onJsonResult handles the reply after
 * the base presenter has seen it. Only task id 2 is acted on. Its payload is cast to
 * SalesDetailsInfo, and only the nested data is passed to showSalesDetails. Every failure ends in
 * the empty view.
 */
package com.mivaro.mobile.psc.workbench.miningsales.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsInfo;
import com.mivaro.mobile.psc.workbench.miningsales.dispatcher.CancelDispatcher;
import com.mivaro.mobile.psc.workbench.miningsales.view.SalesDetailsView;

/**
 * 售后服务工单明细
 */

public class SalesDetailsPresenter extends BaseActivityPresenter<SalesDetailsView>{
    /**
     * Created with this presenter as listener, so its replies arrive in onJsonResult.
     */
    private CancelDispatcher salesDetailsModel;

    public SalesDetailsPresenter(SuningActivity activity){
        salesDetailsModel = new CancelDispatcher(this,activity);
    }

    /**
     * 查看返修明细
     */
    public void querySalesDetails(String url,String reqOrderLine){
        // The url and order line go unchanged to the dispatcher's cancelOrder method.
        salesDetailsModel.cancelOrder(url,reqOrderLine);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // A null result or a detached view ends handling after the base class call.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            //售后服务工单明细
            case 2:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    SalesDetailsInfo salesDetailsInfo= (SalesDetailsInfo) result.getData();
                    if (salesDetailsInfo != null) {
                        // Success means code "000000" with non-null data; any other outcome shows
                        // the empty view.
                        if ("000000".equals(salesDetailsInfo.getCode())) {
                            if (salesDetailsInfo.getData()!=null){
                                view.showSalesDetails(salesDetailsInfo.getData());
                            }else {
                                // A success code with null data shows the empty view without a
                                // statistics report. Every other empty-view path below does
                                // report.
                                view.showEmptyView();
                            }
                        } else {
                            // A non-success or null code is reported and shown as the empty view;
                            // the server message is not shown.
                            StatisticsReporter.reportResponseError(task);
                            view.showEmptyView();
                        }
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        view.showEmptyView();
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showEmptyView();
                }
                break;

        }
    }

    /**
     * Array replies only go to the base presenter.
     */
    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);

    }
}
