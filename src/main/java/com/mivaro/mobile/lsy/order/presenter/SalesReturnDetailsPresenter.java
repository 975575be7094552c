/*
 * Fetches the return-order detail for one order number and maps the reply for task id 2 onto the
 * view. It makes the same checks as the sales detail presenter, with one difference: a success
 * code whose data is null calls onRefreshFailed instead of hiding the details, and is not
 * reported. Every other failure reports the task to StatisticsHelper first and then calls
 * hideSalesReturnDetails.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.SalesReturnDetailsInfo;
import com.mivaro.mobile.lsy.order.model.SalesReturnDetailsRepository;
import com.mivaro.mobile.lsy.order.view.SalesReturnDetailsView;

public class SalesReturnDetailsPresenter extends BasePresenter<SalesReturnDetailsView> {
    private SalesReturnDetailsRepository repository;

    public SalesReturnDetailsPresenter(SuningLsyBaseActivity context) {
        repository = new SalesReturnDetailsRepository(this, context);
    }

    public void loadOrderDetail(String orderNo) {
        repository.getOrderDetail(orderNo);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        if (result == null) {
            return;
        }
        // A missing view ends handling after super.onJsonResult has run, so the reply is dropped.
        if (view == null) {
            return;
        }
        switch (task.getId()) {
            case 2:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    // The cast relies on task 2 delivering a SalesReturnDetailsInfo.
                    SalesReturnDetailsInfo salesReturnDetailsInfo = (SalesReturnDetailsInfo) result.getData();
                    if (salesReturnDetailsInfo != null) {
                        // "000000" is the server's success code
                        if ("000000".equals(salesReturnDetailsInfo.getCode())) {
                            // With code "000000", non-null data is shown; null data is treated as
                            // a failed refresh rather than an error.
                            if (salesReturnDetailsInfo.getData() != null) {
                                view.showSalesReturnDetails(salesReturnDetailsInfo.getData());
                            } else {
                                view.onRefreshFailed();
                            }
                        } else {
                            // Codes other than "000000" are reported as task errors, then the
                            // details are hidden.
                            StatisticsHelper.reportTaskError(task);
                            view.hideSalesReturnDetails();
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.hideSalesReturnDetails();
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.hideSalesReturnDetails();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Only delegates; array replies get no handling of their own.
        super.onJsonArrayResult(task, result);
    }
}
