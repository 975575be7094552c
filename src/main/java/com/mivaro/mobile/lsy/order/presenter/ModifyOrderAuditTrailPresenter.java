/*
 * Fetches the review trail of a modified order and routes the answer to an AuditTrailView2.
 * queryOrderAuditTrail hands its two keys to a ModifyOrderRepository, which was given this
 * presenter at construction, and the reply is handled as task 37 in onJsonResult. A body whose
 * code is "000000" is shown as the trail. A body with any other code goes to showAuditResult with
 * its message. A failed call or a missing body ends in onRequestFailed. Both failure paths are
 * reported to statistics first.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.OrderAuditTrailData;
import com.mivaro.mobile.lsy.order.model.ModifyOrderRepository;
import com.mivaro.mobile.lsy.order.view.AuditTrailView2;

/**
 * @类名： ModifyOrderAuditTrailPresenter
 * @描述： 修改订单--审核轨迹
 */

public class ModifyOrderAuditTrailPresenter extends BasePresenter<AuditTrailView2> {

    private ModifyOrderRepository repository;

    public ModifyOrderAuditTrailPresenter(SuningLsyBaseActivity baseActivity){
        repository=new ModifyOrderRepository(this,baseActivity);
    }

    /**
    　* @描述: 查询审核轨迹
    　* @方法名: queryOrderAuditTrail
    　* @参数: [priceReviewNo, moduleNo]
    　* @返回值: void
    　*/
    public void queryOrderAuditTrail(String priceReviewNo,String moduleNo){
        // Only starts the request and returns nothing; the outcome arrives later through
        // onJsonResult.
        repository.getOrderAuditTrail(priceReviewNo,moduleNo);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onJsonResult(task, netResult);
        // A null result or a view that is no longer attached (null) skips all handling, including
        // the statistics report.
        if (netResult != null && view != null) {
            switch (task.getId()) {
                case 37:
                    if (netResult != null && netResult.isSuccess() && netResult.getData() != null) {
                        OrderAuditTrailData orderAuditTrailData = (OrderAuditTrailData) netResult.getData();
                        // Success needs both the transport flag isSuccess and the body code
                        // "000000". A successful call whose body carries any other code falls to
                        // the else branch.
                        if (orderAuditTrailData != null && orderAuditTrailData.getCode()!=null&&orderAuditTrailData.getCode().equals("000000") ) {
                            view.showAuditTrail(orderAuditTrailData);
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            // The server's own code and message are passed on, so the view can
                            // show why the trail was not returned.
                            view.showAuditResult(orderAuditTrailData.getCode(),orderAuditTrailData.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        // This path covers transport failure or an empty body, where there is no
                        // server code to show.
                        view.onRequestFailed();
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
