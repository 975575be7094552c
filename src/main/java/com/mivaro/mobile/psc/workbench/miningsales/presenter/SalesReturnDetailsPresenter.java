/*
 * Fetches after-sales repair details from a url through a DeleteDispatcher and shows them in a
 * SalesReturnDetailsView. querySalesReturnDetails sends the request, and onJsonResult handles task
 * id 2. It casts the payload to SalesReturnDetailsInfo and passes its nested data to
 * showReturnDetails. Failures split into two kinds. A success code with no data shows a network
 * error without a report. Every other failure is reported and shows the empty view.
 */
package com.mivaro.mobile.psc.workbench.miningsales.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.SalesReturnDetailsInfo;
import com.mivaro.mobile.psc.workbench.miningsales.dispatcher.DeleteDispatcher;
import com.mivaro.mobile.psc.workbench.miningsales.view.SalesReturnDetailsView;

/**
 * 售后服务返修明细
 */

public class SalesReturnDetailsPresenter extends BaseActivityPresenter<SalesReturnDetailsView> {
    /**
     * Holds this presenter as callback target, so replies return through onJsonResult.
     */
    private DeleteDispatcher salesReturnModel;

    public SalesReturnDetailsPresenter(SuningActivity activity){
        salesReturnModel = new DeleteDispatcher(this,activity);
    }

    /**
     * 售后服务返修明细
     */
    public void querySalesReturnDetails(String url){
        // The url is the only input and goes unchanged to the dispatcher's deleteRecord method.
        salesReturnModel.deleteRecord(url);
    }


    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Handling stops here when the result is null or no view is attached.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            //售后服务返修明细
            case 2:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    SalesReturnDetailsInfo detailsInfo= (SalesReturnDetailsInfo) result.getData();
                    if (detailsInfo != null) {
                        // The constant comes first, so a null code takes the error branch instead
                        // of throwing.
                        if ("000000".equals(detailsInfo.getCode())) {
                            if (detailsInfo.getData()!=null){
                                view.showReturnDetails(detailsInfo.getData());
                            }else {
                                // Unlike the error branches below, this case sends no statistics
                                // report and shows a network error instead of the empty view.
                                view.showNetworkError();
                            }
                        } else {
                            StatisticsReporter.reportResponseError(task);
                            view.showEmptyView();
                        }
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        view.showEmptyView();
                    }
                } else {
                    // A failed request or empty payload is reported and leaves the empty view.
                    StatisticsReporter.reportResponseError(task);
                    view.showEmptyView();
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
