/*
 * Loads the review trail of a sales order for an AuditTrailView. queryOrderAuditTrail passes four
 * keys to a MiningSalesAuditTrailRepository, which holds this presenter as its callback, and the
 * reply is handled as task 37. A body coded "000000" is shown with showAuditTrail. Any other code
 * goes to showAuditResult with the server message. A failed call or a missing body leads to
 * showLoadError. Every failure branch is reported through StatisticsHelper before the view is
 * told.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.OrderAuditTrailData;
import com.mivaro.mobile.lsy.order.model.MiningSalesAuditTrailRepository;
import com.mivaro.mobile.lsy.order.view.AuditTrailView;

/**
 * @类名： OrderAuditTrailPresenter
 * @描述： 挖机销售-详情页面-P
 */

public class OrderAuditTrailPresenter extends BasePresenter<AuditTrailView> {

    private MiningSalesAuditTrailRepository repository;

    public OrderAuditTrailPresenter(SuningLsyBaseActivity baseActivity){
        repository=new MiningSalesAuditTrailRepository(this,baseActivity);
    }

    /**
    　* @描述: 查询审核轨迹
    　* @方法名: queryOrderAuditTrail
    　* @参数: [priceReviewNo, moduleNo, subOrderNo, companyCode]
    　* @返回值: void
    　*/
    public void queryOrderAuditTrail(String priceReviewNo,String moduleNo,String subOrderNo,String companyCode){

        // The keys are passed in the same order they are received. The call is asynchronous, and
        // the result comes back only through onJsonResult.
        repository.getOrderAuditTrail(priceReviewNo,moduleNo,subOrderNo,companyCode);


    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onJsonResult(task, netResult);
        // If the result is null or the view is null, the callback returns without touching the
        // view or statistics.
        if (netResult != null && view != null) {
            switch (task.getId()) {
                case 37:
                    if (netResult != null && netResult.isSuccess() && netResult.getData() != null) {
                        OrderAuditTrailData orderAuditTrailData = (OrderAuditTrailData) netResult.getData();
                        // The code is checked for null before equals, so a body without a code
                        // counts as a failure rather than a match.
                        if (orderAuditTrailData != null && orderAuditTrailData.getCode()!=null&&orderAuditTrailData.getCode().equals("000000") ) {
                            view.showAuditTrail(orderAuditTrailData);
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            // Forwards the server's code and message so the view can explain the
                            // refusal instead of showing a generic error.
                            view.showAuditResult(orderAuditTrailData.getCode(),orderAuditTrailData.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        // Reached when isSuccess is false or the data is null; no server message
                        // exists, so a generic load error is shown.
                        view.showLoadError();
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
