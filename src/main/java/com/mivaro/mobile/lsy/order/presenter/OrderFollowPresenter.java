/*
 * Fetches tracking details for one order and shows them on a LogisticsView. queryOrderFollow asks
 * a MiningSalesDetailRepository, built with this presenter as its callback, and the reply is
 * handled as task 3. Logistics are shown only when the call succeeded, the body code is "000000"
 * and the body has inner data. Each of the three ways to fail reports the task to statistics and
 * ends in the same showEmptyState, so the view never learns which check failed.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.OrderlogisticInfoNew;
import com.mivaro.mobile.lsy.order.model.MiningSalesDetailRepository;
import com.mivaro.mobile.lsy.order.view.LogisticsView;

public class OrderFollowPresenter extends BasePresenter<LogisticsView> {

    private MiningSalesDetailRepository repository;

    public OrderFollowPresenter(SuningLsyBaseActivity baseActivity){
        repository=new MiningSalesDetailRepository(this,baseActivity);
    }

    /**
    　* @描述: 查询订单物流信息
    　* @方法名: queryOrderFollow
    　* @参数: [orderNo]
    　* @返回值: void
    　*/
    public void queryOrderFollow(String orderNo){

        // Starts the lookup only; the result is delivered later to onJsonResult under task id 3.
        repository.getOrderFollow(orderNo);


    }
    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onJsonResult(task, netResult);
        // A null result or a null view ends the callback silently, with no empty state and no
        // report.
        if (netResult != null && view != null) {
            switch (task.getId()) {
                case 3:
                    // 物流查询
                    if (netResult != null && netResult.isSuccess() && netResult.getData() != null) {
                        OrderlogisticInfoNew orderlogisticInfo = (OrderlogisticInfoNew) netResult.getData();
                        // The code is checked for null before equals, so a body that has no code
                        // is treated like any other non-success code.
                        if (orderlogisticInfo != null&&orderlogisticInfo.getCode()!=null&& orderlogisticInfo.getCode().equals("000000")) {
                            // A successful "000000" reply can still carry no logistics data. That
                            // case is counted as an error and shown as empty, not as a failure
                            // message.
                            if (orderlogisticInfo.getData()!=null){
                                view.showLogistics(orderlogisticInfo.getData());
                            }else {
                                StatisticsHelper.reportTaskError(task);
                                view.showEmptyState();
                            }
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showEmptyState();
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showEmptyState();
                    }
                    break;

            }
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult netResult) {
        super.onJsonArrayResult(task, netResult);
    }
}
