/*
 * Fetches order-tracking data for an order number through SupplierRebateRepository and passes the
 * result for task id 9 to the logistics view. A failed or empty network result, a null bean, or a
 * "000000" code with no inner data each lead to onNetworkError. Only the first two of these cases
 * are also reported to StatisticsHelper. Array-task results reach only the superclass.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateLogisticsRespBean;
import com.mivaro.mobile.lsy.sales.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateLogisticsDetailsView;

public class RebateLogisticsPresenter extends BasePresenter<RebateLogisticsDetailsView> {
    private SupplierRebateRepository repository;

    public RebateLogisticsPresenter(SuningLsyBaseActivity activity) {
        // This presenter is the repository's callback target, so the tracking response comes back
        // through onTaskResult.
        repository = new SupplierRebateRepository(this, activity);
    }

    /**
     * 获取订单跟踪信息
     */
    public void loadOrderFollow(String orderNumber) {
        // The order number is forwarded unchanged; the view hears the outcome only through
        // onTaskResult.
        repository.getOrderFollow(orderNumber);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (result == null)
            return;
        if (view == null)
            return;
        switch (task.getId()) {
            case 9:
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    StatisticsHelper.reportTaskError(task);
                    view.onNetworkError();
                } else {
                    RebateLogisticsRespBean data = (RebateLogisticsRespBean) result.getData();
                    if (data != null) {
                        // A non-null bean whose code is not "000000" leaves this branch without a
                        // view call or a statistics report.
                        if ("000000".equals(data.getCode())) {
                            // Code "000000" with null inner data is shown as a network error, but
                            // it is not reported.
                            if (data.getData() != null) {
                                view.onDataLoaded(data.getData());
                            } else {
                                view.onNetworkError();
                            }
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.onNetworkError();
                    }
                }
        }
    }

    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array tasks get no handling beyond the superclass.
        super.onTaskResult(task, result);
    }
}
