/*
 * Asks the repository for one page of logistics records awaiting evaluation and turns the
 * asynchronous reply into a view update. The request passes the constant 259, and onJsonResult
 * handles only tasks whose id is that same 259.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.order.bean.OrderLogisticsTobeEvaluatedRespBean;
import com.mivaro.mobile.lsy.order.model.MiningSalesRepository;
import com.mivaro.mobile.lsy.order.view.MiningSalesView2;

public class MiningSalesPresenter3 extends BasePresenter2<MiningSalesView2> {
    private MiningSalesRepository repository;

    public MiningSalesPresenter3(BaseFragment context) {
        repository = new MiningSalesRepository(this, context);
    }

    public void loadTobeEvaluatedLogistics(int pageNum) {
        repository.queryTobeEvaluatedLogisticsList(pageNum, 259);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        if (result == null) {
            return;
        }
        // Base handling in super.onJsonResult has already run; only the view update is skipped
        // when no view is attached.
        if (view == null) {
            return;
        }
        switch (task.getId()) {
            case 259:
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof OrderLogisticsTobeEvaluatedRespBean) {
                    OrderLogisticsTobeEvaluatedRespBean bean = (OrderLogisticsTobeEvaluatedRespBean) result.getData();
                    // A code other than "000000", or that code with null data, hands the whole
                    // bean to showBaseResult instead of the list.
                    if ("000000".equals(bean.getCode()) && bean.getData() != null) {
                        view.showEvaluateData(bean.getData());
                    } else {
                        view.showBaseResult(bean);
                    }
                } else {
                    // Failed requests and data of another type reach the view as
                    // showBaseResult(null).
                    view.showBaseResult(null);
                }

                break;
            default:
                break;
        }
    }

}
