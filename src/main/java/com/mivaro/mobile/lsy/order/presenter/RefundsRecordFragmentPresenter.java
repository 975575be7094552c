/*
 * Serves a fragment-hosted RefundsRecordView with the return-order list and the detail link of one
 * return order. Both query methods forward their arguments to a RefundsRecordFragmentRepository,
 * built with this presenter and the fragment, and the replies arrive as task 1 (list) and task 2
 * (detail link). A body coded "000000" goes to the success callback. A body with another code goes
 * to the matching fail callback with the server's code and message. A failed call or a missing
 * body triggers a generic view error and a statistics report. The logic matches
 * RefundsRecordPresenter, but this class is built on BasePresenter2 with a BaseFragment.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordInfo;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.lsy.order.model.RefundsRecordFragmentRepository;
import com.mivaro.mobile.lsy.order.view.RefundsRecordView;

/**
 * @类名：退货记录-Fragment-P
 */

public class RefundsRecordFragmentPresenter extends BasePresenter2<RefundsRecordView> {

    /**
     * Created once in the constructor; every reply from its requests comes back through
     * onJsonResult.
     */
    private RefundsRecordFragmentRepository repository;

    public RefundsRecordFragmentPresenter(BaseFragment baseFragment) {
        repository = new RefundsRecordFragmentRepository(this, baseFragment);
    }

    /**
     * 　* @描述: 查询退货申请
     * 　* @参数: [商家退货单状态, 退货开始时间, 退货结束时间, 分页页数]
     * 　* @返回值: void
     */
    public void queryReturnOrderList(String refundsRecordStatus, String startDate, String endDate, String pageNum) {
        // The page number travels as a String and is passed to the repository unchanged, together
        // with the status and date range filters.
        repository.getReturnOrderList(refundsRecordStatus, startDate, endDate, pageNum);
    }

    /**
     * 　* @描述: 查询退货单详情的Url
     * 　* @参数: [orderCode, commodityType, isInstallCharge]
     * 　* @返回值: void
     */
    public void queryReturnOrderDetailUrl(String orderCode, String commodityType, String isInstallCharge) {
        // Only starts the lookup; the link data is handled as task 2 and cast to
        // RefundsRecordTagInfo.
        repository.getReturnOrderDetailUrl(orderCode, commodityType, isInstallCharge);
    }


    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onJsonResult(task, netResult);
        // A null result or a null view skips both tasks entirely, with no callback and no report.
        if (netResult != null && view != null) {
            switch (task.getId()) {

                case 1:
                    // Both isSuccess and non-null data are needed before the cast. Either one
                    // missing leads to onQueryFailed below.
                    if (netResult.isSuccess() && netResult.getData() != null) {
                        RefundsRecordInfo refundsRecordInfo = (RefundsRecordInfo) netResult.getData();
                        if (refundsRecordInfo != null) {
                            // "000000".equals is safe when the code is null; a null code counts as
                            // failure and goes to onRefundsRecordFail.
                            if ("000000".equals(refundsRecordInfo.getCode())) {
                                view.onRefundsRecordSuccess(refundsRecordInfo);
                            } else {
                                // A server rejection is passed on with its code and message and is
                                // not reported to statistics, unlike the transport and empty-body
                                // paths.
                                view.onRefundsRecordFail(refundsRecordInfo.getCode(), refundsRecordInfo.getMsg());
                            }
                        } else {
                            // The view is told before the failure is reported, the same order used
                            // on every error path in this method.
                            view.onQueryFailed();
                            StatisticsHelper.reportTaskError(task);
                        }
                    } else {
                        view.onQueryFailed();
                        StatisticsHelper.reportTaskError(task);
                    }
                    break;
                case 2:
                    // Task 2 uses the same success test as task 1, but its data type is
                    // RefundsRecordTagInfo.
                    if (netResult.isSuccess() && netResult.getData() != null) {
                        RefundsRecordTagInfo recordTagInfo = (RefundsRecordTagInfo) netResult.getData();
                        if (recordTagInfo != null) {
                            // Tags follow the same rule as the record list. The server code and
                            // message go to onRefundDetailUrlFail without a statistics report.
                            if ("000000".equals(recordTagInfo.getCode())) {
                                view.onRefundDetailUrlSuccess(recordTagInfo);
                            } else {
                                view.onRefundDetailUrlFail(recordTagInfo.getCode(), recordTagInfo.getMsg());
                            }
                        } else {
                            // onNetworkError covers the cases with no body, where no
                            // code or message exists.
                            view.onNetworkError();
                            StatisticsHelper.reportTaskError(task);
                        }
                    } else {
                        // A failed call or missing data on the detail-link request shows the
                        // network error, not onQueryFailed.
                        view.onNetworkError();
                        StatisticsHelper.reportTaskError(task);
                    }
                    break;


            }
        }


    }
}
