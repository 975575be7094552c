/*
 * Sends the repay info query and the confirmation through MiningOrderPaymentRepository with
 * explicit task ids. Both calls show loading, and the reply is routed back by id to onJsonResult.
 * Every reply hides loading first, then passes either the response data or the response bean
 * (possibly null) to the view.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.CloudGoRepayInfoRespBean;
import com.mivaro.mobile.lsy.order.bean.ConfirmCloudRepayInfoRespBean;
import com.mivaro.mobile.lsy.order.model.MiningOrderPaymentRepository;
import com.mivaro.mobile.lsy.order.view.RepayView;

import java.util.List;

/**
 * The cloud repayment screen: loads an order's goods waiting for repayment and confirms the chosen
 * ones.
 */
public class CloudRepayPresenter extends BasePresenter<RepayView> {

    /**
     * Passed to the repository with each call, so replies come back carrying these ids.
     */
    private static final int TASK_REPAY_INFO = 4117;
    private static final int TASK_CONFIRM = 4118;

    private final MiningOrderPaymentRepository repository;

    /**
     * The presenter registers itself as the callback target, so replies reach onJsonResult.
     */
    public CloudRepayPresenter(SuningLsyBaseActivity activity) {
        repository = new MiningOrderPaymentRepository(this, activity);
    }

    public void loadRepayInfo(String orderNo) {
        if (view != null) {
            view.showLoading();
        }
        repository.getCloudRepayInfo(orderNo, TASK_REPAY_INFO);
    }

    /** Confirms the chosen goods (their item numbers with the counts kept). */
    public void submitSelected(List<String> items) {
        if (view != null) {
            view.showLoading();
        }
        repository.confirmCloudRepayInfo(items, TASK_CONFIRM);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onJsonResult(task, netResult);
        if (view == null) {
            return;
        }
        // Hidden for every reply, including unknown ids, before the outcome is checked.
        view.hideLoading();
        // A failed or null result becomes null data, which leaves both beans below null.
        Object data = netResult == null || !netResult.isSuccess() ? null : netResult.getData();
        switch (task.getId()) {
            case TASK_REPAY_INFO:
                CloudGoRepayInfoRespBean info = data instanceof CloudGoRepayInfoRespBean ? (CloudGoRepayInfoRespBean) data : null;
                // Success needs three things: a bean of the right type, its own success flag, and
                // non-null data. Failing any of them goes to handleError, possibly with null.
                if (info != null && info.isSuccess() && info.getData() != null) {
                    view.showRepayInfo(info.getData());
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.handleError(info);
                }
                break;
            case TASK_CONFIRM:
                ConfirmCloudRepayInfoRespBean confirm = data instanceof ConfirmCloudRepayInfoRespBean ? (ConfirmCloudRepayInfoRespBean) data : null;
                // Same three checks as the repay info. onRequestFailed may receive null when the
                // result itself failed.
                if (confirm != null && confirm.isSuccess() && confirm.getData() != null) {
                    view.onConfirmSuccess(confirm.getData());
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.onRequestFailed(confirm);
                }
                break;
            default:
                break;
        }
    }
}
