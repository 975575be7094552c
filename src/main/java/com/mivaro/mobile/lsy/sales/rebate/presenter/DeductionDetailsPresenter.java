/*
 * Fetches two kinds of rebate detail for an entity and date range, deduction details and
 * returned-order rebate details, through one activity-bound repository. Each load call starts a
 * request whose result comes back through onTaskResult. Task id 5 carries deductions and id 19
 * returned-order details, each with its own loaded and failed view callbacks. Both share
 * onNetworkError for transport failures, but only the deduction path reports errors to statistics.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.ReturnOrderRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateDetailsListener;

/**
 * 扣款明细Presenter
 */
public class DeductionDetailsPresenter extends BasePresenter<RebateDetailsListener> {
    private SupplierRebateRepository repository;

    public DeductionDetailsPresenter(SuningLsyBaseActivity activity) {
        // The presenter passes itself so both kinds of request report back through the same
        // onTaskResult.
        repository = new SupplierRebateRepository(this, activity);
    }

    //扣款明细
    public void loadDeductionDetails(String entityId, String begindDate, String endDate) {
        repository.getDeductionDetails(entityId, begindDate, endDate);
    }

    //退货返利明细
    public void loadReturnOrderRebateDetails(String entityId, String orderCode, String begindDate, String endDate) {
        // Returned-order details also take an order code besides entity and dates; the reply is
        // handled under task id 19 below.
        repository.getRutrunOrderRebateDetails(entityId, orderCode, begindDate, endDate);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (null != result && null != view) {
            DeductionDetailsData data;
            ReturnOrderRebateDetailsData returnOrderRebateDetailsData;
            switch (task.getId()) {
                case 5:   //扣款明细
                    // The payload is cast only after the request succeeded and returned data.
                    if (null != result && result.isSuccess() && null != result.getData()) {
                        data = (DeductionDetailsData) result.getData();
                        // Only code "000000" counts as success; an empty or other code ends in
                        // onDeductionDetailsFailed.
                        if (null != data && !TextUtils.isEmpty(data.getCode()) && "000000".equals(data.getCode())) {
                            view.onDeductionDetailsLoaded(data.getData());
                        } else {
                            //接口是成功了，但是响应的data为空或者data中的code不为成功
                            StatisticsHelper.reportTaskError(task);
                            view.onDeductionDetailsFailed(data.getCode(), data.getMsg());
                        }
                    } else {
                        // A transport failure is reported and shown through onNetworkError with no
                        // code or message.
                        StatisticsHelper.reportTaskError(task);
                        view.onNetworkError();
                    }
                    break;
                case 19:               //退货返利明细
                    // The extra instanceof check sends a payload of any other type to
                    // onNetworkError instead of letting the cast below throw.
                    if (null != result && result.isSuccess() && null != result.getData() && result.getData() instanceof ReturnOrderRebateDetailsData) {
                        returnOrderRebateDetailsData = (ReturnOrderRebateDetailsData) result.getData();
                        if (null != returnOrderRebateDetailsData && !TextUtils.isEmpty(returnOrderRebateDetailsData.getCode()) && "000000".equals(returnOrderRebateDetailsData.getCode())) {
                            // The inner data is handed over as is, even if it holds no rows.
                            view.onReturnOrderDetailsLoaded(returnOrderRebateDetailsData.getData());
                        } else {
                            //接口是成功了，但是响应的data为空或者data中的code不为成功
                            view.onReturnOrderDetailsFailed(returnOrderRebateDetailsData.getCode(), returnOrderRebateDetailsData.getMsg());
                        }
                    } else {
                        // Unlike task 5, neither failure path for task 19 reports the task to
                        // statistics.
                        view.onNetworkError();
                    }
                    break;
            }
        }
    }

    /**
     * Array-task results stop at the base class and never reach the view.
     */
    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
    }
}
