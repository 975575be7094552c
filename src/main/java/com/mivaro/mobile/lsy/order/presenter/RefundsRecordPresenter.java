/*
 * Serves an activity-hosted RefundsRecordView with the return-order list and the detail link of a
 * return order. Its two query methods pass their arguments straight to a RefundsRecordRepository,
 * built with this presenter and the activity, and onJsonResult sorts the replies by task id 1
 * (list) and 2 (link). A body whose code is "000000" goes to the success callback. Another code
 * reaches the fail callback with the server's code and message. A failed call or a missing body
 * produces a generic error and a statistics report.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordInfo;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.lsy.order.model.RefundsRecordRepository;
import com.mivaro.mobile.lsy.order.view.RefundsRecordView;

/**
 * @类名： RefundsRecordPresenter
 * @描述： 订单详情-退货申请P
 */

public class RefundsRecordPresenter extends BasePresenter<RefundsRecordView> {

    /**
     * Holds this presenter as its callback, so the requests started by the query methods report
     * back through onJsonResult.
     */
    private RefundsRecordRepository repository;

    public RefundsRecordPresenter(SuningLsyBaseActivity baseActivity) {
        repository = new RefundsRecordRepository(this, baseActivity);
    }

    /**
     * 　* @描述: 查询退货申请
     * 　* @参数: [商家退货单状态, 退货开始时间, 退货结束时间, 分页页数]
     * 　* @返回值: void
     */
    public void queryReturnOrderList(String refundsRecordStatus, String startDate, String endDate, String pageNum) {
        // All four filters, including the page number as a String, are forwarded without checks;
        // the list reply is handled as task 1.
        repository.getReturnOrderList(refundsRecordStatus, startDate, endDate, pageNum);
    }

    /**
     * 　* @描述: 查询退货单详情的Url
     * 　* @参数: [orderCode, commodityType, isInstallCharge]
     * 　* @返回值: void
     */
    public void queryReturnOrderDetailUrl(String orderCode, String commodityType, String isInstallCharge) {
        // Asynchronous; the reply is cast to RefundsRecordTagInfo in case 2 and not returned here.
        repository.getReturnOrderDetailUrl(orderCode, commodityType, isInstallCharge);
    }


    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onJsonResult(task, netResult);
        // With a null result or no attached view (null), neither case runs and nothing is
        // reported.
        if (netResult != null && view != null) {
            switch (task.getId()) {

                case 1:
                    // The cast below runs only after isSuccess is true and the data is non-null;
                    // any other combination goes to onQueryFailed.
                    if (netResult.isSuccess() && netResult.getData() != null) {
                        RefundsRecordInfo refundsRecordInfo = (RefundsRecordInfo) netResult.getData();
                        if (refundsRecordInfo != null) {
                            // A null code fails the "000000".equals test without an exception and
                            // is passed on to onRefundsRecordFail.
                            if ("000000".equals(refundsRecordInfo.getCode())) {
                                view.onRefundsRecordSuccess(refundsRecordInfo);
                            } else {
                                // Server-side rejections carry their own code and message and skip
                                // the statistics report that the other failures get.
                                view.onRefundsRecordFail(refundsRecordInfo.getCode(), refundsRecordInfo.getMsg());
                            }
                        } else {
                            // The view callback comes before StatisticsHelper.reportTaskError on
                            // each failure path of both cases.
                            view.onQueryFailed();
                            StatisticsHelper.reportTaskError(task);
                        }
                    } else {
                        view.onQueryFailed();
                        StatisticsHelper.reportTaskError(task);
                    }
                    break;
                case 2:
                    // Same gate as the list request, but a failure here leads to onNetworkError
                    // instead of onQueryFailed.
                    if (netResult.isSuccess() && netResult.getData() != null) {
                        RefundsRecordTagInfo recordTagInfo = (RefundsRecordTagInfo) netResult.getData();
                        if (recordTagInfo != null) {
                            // A tag body with a non-"000000" code goes to onRefundDetailUrlFail with the
                            // server's code and message.
                            if ("000000".equals(recordTagInfo.getCode())) {
                                view.onRefundDetailUrlSuccess(recordTagInfo);
                            } else {
                                view.onRefundDetailUrlFail(recordTagInfo.getCode(), recordTagInfo.getMsg());
                            }
                        } else {
                            // Without a body there is no code or message to show, so
                            // onNetworkError is used and the failure is reported.
                            view.onNetworkError();
                            StatisticsHelper.reportTaskError(task);
                        }
                    } else {
                        // A transport failure or empty data for the link is reported after the
                        // view shows its network error.
                        view.onNetworkError();
                        StatisticsHelper.reportTaskError(task);
                    }
                    break;


            }
        }


    }
}
