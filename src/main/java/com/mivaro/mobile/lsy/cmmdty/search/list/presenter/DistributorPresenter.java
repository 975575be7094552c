/*
 * Loads the merchant aggregation list and routes the reply to a DistributorView. The presenter
 * builds a DistributorRequester with itself as the request helper, so requests sent there come
 * back through onTaskResult. There, task id 14 becomes a list, empty, error or network-error call
 * on the view.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.DistributorBean;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.DistributorView;

/**
 * 商家聚合页，逻辑处理类
 */
public class DistributorPresenter extends BasePresenter<DistributorView> {

    private DistributorRequester requester;

    /**
     * Passing this makes the presenter the helper that executes the requests and receives their
     * results.
     */
    public DistributorPresenter(SuningLsyBaseActivity activity) {
        requester = new DistributorRequester(this, activity);
    }

    /**
     * 加载，showLoading为true时显示加载中框
     */
    public void loadDistributors(String keyword, int page, boolean showLoading) {
        requester.sendDistributorRequest(keyword, page, showLoading);
    }

    /**
     * 静默加载，无加载中框
     */
    public void loadDistributorsSilently(String keyword, int page) {
        requester.sendDistributorRequestSilently(keyword, page);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        // Results with no network result, or arriving after the view is detached, are dropped.
        if (result == null || view == null) return;
        switch (task.getId()) {
            // 14 is the id DistributorRequester sets on the distributor list request.
            case 14:
                if (result.isSuccess()) {
                    DistributorBean distributorBean = (DistributorBean) result.getData();
                    // A successful call can still carry a business failure. With data and a
                    // non-empty list the view shows it; with no data or an empty list the view
                    // gets onEmpty.
                    if (distributorBean.isSuccess()) {
                        if (distributorBean.getData() != null && EmptyUtils.isNotEmpty(distributorBean.getData().getDataList())) {
                            view.showDistributor(distributorBean);
                        } else {
                            view.onEmpty();
                        }
                    } else {
                        // Passes the server's error message, or an empty string when there is
                        // none.
                        if (!TextUtils.isEmpty(distributorBean.getMsg())) {
                            view.showDistributorError(distributorBean.getMsg());
                        } else {
                            view.showDistributorError("");
                        }
                    }
                } else {
                    // On a transport failure the view shows its network error state and the failed
                    // task is reported.
                    view.onNetworkError();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }

}
