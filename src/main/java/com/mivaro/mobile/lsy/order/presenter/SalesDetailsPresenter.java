/*
 * Fetches the sales detail of one order and maps the reply for task id 2 onto the view.
 * loadOrderDetail hands the order number and serial number to the repository, and the reply comes
 * back through onJsonResult. Every failure path reports the task to StatisticsHelper and then
 * hides the details, while a success code with no data hides them without reporting.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsInfo;
import com.mivaro.mobile.lsy.order.model.SalesDetailsRepository;
import com.mivaro.mobile.lsy.order.view.SalesDetailsView;

public class SalesDetailsPresenter extends BasePresenter<SalesDetailsView> {
    private SalesDetailsRepository repository;

    public SalesDetailsPresenter(SuningLsyBaseActivity context) {
        repository = new SalesDetailsRepository(this, context);
    }

    public void loadOrderDetail(String orderNo, String orderSerialNo) {
        repository.getOrderDetail(orderNo, orderSerialNo);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        if (result == null) {
            return;
        }
        if (view == null) {
            return;
        }
        switch (task.getId()) {
            // Task id 2 is the only one handled; other ids fall to the default branch and change
            // nothing.
            case 2:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    // The cast relies on task 2 delivering a SalesDetailsInfo.
                    SalesDetailsInfo salesDetailsInfo = (SalesDetailsInfo) result.getData();
                    if (salesDetailsInfo != null) {
                        // "000000" is the server's success code
                        if ("000000".equals(salesDetailsInfo.getCode())) {
                            // A success code with null data is treated as an empty result: the
                            // details are hidden but nothing is reported.
                            if (salesDetailsInfo.getData() != null) {
                                view.showSalesDetails(salesDetailsInfo.getData());
                            } else {
                                view.hideSalesDetails();
                            }
                        } else {
                            // A non-success code is reported as a task error before the view hides
                            // the details.
                            StatisticsHelper.reportTaskError(task);
                            view.hideSalesDetails();
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.hideSalesDetails();
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.hideSalesDetails();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Only delegates to the base class; array results get no handling of their own here.
        super.onJsonArrayResult(task, result);
    }
}
