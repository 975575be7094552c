/*
 * Loads rebate activity lists and activity details, each in a today variant and a joined variant,
 * for an activity's view. Four load methods forward to the repository, and replies come back
 * through onTaskResult. Ids 21 and 22 share the list handling, and 23 and 24 share the detail
 * handling. Because both list variants reach the same view method, the presenter records in
 * joinAnswer which one answered, and the view can read it through isJoinAnswer while handling the
 * callback.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionDetailRespBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionParams;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionRespBean;
import com.mivaro.mobile.lsy.sales.rebate.model.RebateActionRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateActionView;

/**
 * 返利活动 Presenter
 */
public class RebateActionPresenter extends BasePresenter<RebateActionView> {
    private RebateActionRepository repository;
    /**
     * Whether the list answer being handed to the view is the joined actions' (task 22), not today's (task 21).
     */
    private boolean joinAnswer;

    public RebateActionPresenter(SuningLsyBaseActivity activity) {
        // Passing this routes all four request kinds back into onTaskResult.
        repository = new RebateActionRepository(this, activity);
    }

    /**
     * 查询今日活动
     */
    public void loadTodayActionList(RebateActionParams params) {
        repository.getTodayActionList(params);
    }

    /**
     * 查询参与活动
     */
    public void loadJoinActionList(RebateActionParams params) {
        repository.getJoinActionList(params);
    }

    /**
     * Reflects the last list reply handled, not the last request sent: if a joined reply (22)
     * arrives and then today's (21), this goes true and then false. Detail replies leave it
     * unchanged.
     */
    public boolean isJoinAnswer() {
        return joinAnswer;
    }

    /**
     * 查询今日活动详情
     */
    public void loadTodayActionDetail(RebateActionParams params) {
        repository.getTodayActionDetail(params);
    }

    /**
     * 查询参与活动详情
     */
    public void loadJoinActionDetail(RebateActionParams params) {
        repository.getJoinActionDetail(params);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (null != result && null != view) {
            RebateActionRespBean data;
            RebateActionDetailRespBean dataDetails;
            switch (task.getId()) {
                case 21:   // 活动列表
                case 22:
                    // Set before the success check, so the view can read the right variant from
                    // failure callbacks too.
                    joinAnswer = task.getId() == 22;
                    if (null != result && result.isSuccess() && null != result.getData()) {
                        data = (RebateActionRespBean) result.getData();
                        // TextUtils.equals accepts a null code; success needs code "000000" and
                        // non-null inner data, so "000000" with null data still goes to
                        // onLoadError.
                        if (TextUtils.equals("000000", data.getCode()) && null != data.getData()) {
                            view.onActionDataLoaded(data.getData());
                        } else {
                            //接口是成功了，但是响应的data为空或者data中的code不为成功
                            view.onLoadError(data.getCode(), data.getMsg());
                        }
                    } else {
                        // A transport failure on a list uses onRequestFailed, the same callback a
                        // failed detail request uses.
                        view.onRequestFailed();
                    }
                    break;
                case 23:      //活动详情
                case 24:
                    // Today and joined details share one path, and nothing records which of the
                    // two answered.
                    if (result.isSuccess() && null != result.getData()) {
                        dataDetails = (RebateActionDetailRespBean) result.getData();
                        // As with lists, success needs both code "000000" and non-null detail
                        // data.
                        if (TextUtils.equals("000000", dataDetails.getCode()) && null != dataDetails.getData()) {
                            view.onActionDetailLoaded(dataDetails.getData());
                        } else {
                            //接口是成功了，但是响应的data为空或者data中的code不为成功
                            view.onDetailError(dataDetails.getCode(), dataDetails.getMsg());
                        }
                    } else {
                        // Neither the list path nor the detail path reports failures to
                        // statistics.
                        view.onRequestFailed();
                    }
                    break;
            }
        }
    }

    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
    }
}
