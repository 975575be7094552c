/*
 * Loads an order's logistics evaluation, uploads evaluation photos, and publishes the filled form
 * through MiningSalesDetailRepository with explicit task ids. queryEvaluateDetail must run first:
 * it stores the order number that uploadImage sends with each photo. Detail and publish show
 * loading and hide it on reply. Uploads run without a loading state and report each photo on its
 * own.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.PublishLogisticsEvaluationRespBean;
import com.mivaro.mobile.lsy.order.bean.QueryEvaluateLogisticsDetailRespBean;
import com.mivaro.mobile.lsy.order.model.MiningSalesDetailRepository;
import com.mivaro.mobile.lsy.order.ui.EvaluateLogisticsActivity;
import com.mivaro.mobile.lsy.order.view.EvaluateLogisticsView;

import java.io.File;

/**
 * The logistics evaluation of an order: loads what it offers, uploads its photos and publishes it.
 */
public class LogisticsEvaluatePresenter extends BasePresenter<EvaluateLogisticsView> {

    /**
     * Passed to the repository with each call, so replies come back with these ids.
     */
    private static final int TASK_DETAIL = 264;
    private static final int TASK_UPLOAD = 265;
    private static final int TASK_PUBLISH = 266;

    private final MiningSalesDetailRepository repository;
    /** The order whose evaluation is loaded; its photos are uploaded under it. */
    private String orderNo;

    public LogisticsEvaluatePresenter(SuningLsyBaseActivity activity) {
        repository = new MiningSalesDetailRepository(this, activity);
    }

    public void queryEvaluateDetail(String orderNo) {
        // Stored before the request so that later uploads belong to this order.
        this.orderNo = orderNo;
        if (view != null) {
            view.showLoading();
        }
        repository.queryEvaluationDetail(orderNo, TASK_DETAIL);
    }

    /**
     * Sends the order number from the last queryEvaluateDetail, which is null if that has not run.
     * It shows no loading, so several uploads can be in flight at once.
     */
    public void uploadImage(File file) {
        repository.uploadEvaluationImg(orderNo, file, TASK_UPLOAD);
    }

    public void publishEvaluation(EvaluateLogisticsActivity.EvaluateForm form) {
        if (view != null) {
            view.showLoading();
        }
        repository.publishEvaluation(form, TASK_PUBLISH);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onJsonResult(task, netResult);
        if (view == null) {
            return;
        }
        // A failed or null result becomes null data, which leaves every branch below on its
        // failure path.
        Object data = netResult == null || !netResult.isSuccess() ? null : netResult.getData();
        switch (task.getId()) {
            case TASK_DETAIL:
                // Hidden only for detail and publish, the two requests that showed it.
                view.hideLoading();
                QueryEvaluateLogisticsDetailRespBean detail = data instanceof QueryEvaluateLogisticsDetailRespBean
                        ? (QueryEvaluateLogisticsDetailRespBean) data : null;
                if (detail != null && detail.isSuccess() && detail.getData() != null) {
                    view.showEvaluateDetail(detail.getData());
                } else {
                    StatisticsHelper.reportTaskError(task);
                    // Passes the bean, or null when the result failed or had another type.
                    view.showBaseResult(detail);
                }
                break;
            case TASK_UPLOAD:
                // An upload counts as done only when the data is a String, which is handed to the
                // view unchanged.
                if (data instanceof String) {
                    view.onPhotoUploaded((String) data);
                } else {
                    StatisticsHelper.reportTaskError(task);
                    // Wraps the network error message in a fresh BaseRespBean so the view receives
                    // the same type as other failures. The message is null when there is no
                    // result.
                    BaseRespBean failure = new BaseRespBean();
                    failure.setMsg(netResult == null ? null : netResult.getErrorMessage());
                    view.onUploadFailed(failure);
                }
                break;
            case TASK_PUBLISH:
                view.hideLoading();
                PublishLogisticsEvaluationRespBean publish = data instanceof PublishLogisticsEvaluationRespBean
                        ? (PublishLogisticsEvaluationRespBean) data : null;
                // Publishing needs only the bean's success flag; its data is not checked.
                if (publish != null && publish.isSuccess()) {
                    view.onPublishSuccess(publish);
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.onPublishFailed(publish);
                }
                break;
            default:
                break;
        }
    }
}
