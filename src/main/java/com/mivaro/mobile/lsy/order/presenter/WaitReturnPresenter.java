/*
 * Loads the list of orders awaiting return and refund tag data, routing two kinds of reply by task
 * id. The two load methods only pass arguments to the repository; onJsonResult then reads task 2
 * as a RefundsRecordTagInfo and task 3 as a WaitReturnInfo. For both, code "000000" shows the
 * data, another code passes code and message to the view, and a failed or empty reply triggers a
 * view reload call followed by a statistics report.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.lsy.order.bean.WaitReturnInfo;
import com.mivaro.mobile.lsy.order.model.WaitReturnFragmentRepository;
import com.mivaro.mobile.lsy.order.view.WaitReturnView;

public class WaitReturnPresenter extends BasePresenter2<WaitReturnView> {

    private WaitReturnFragmentRepository repository;

    public WaitReturnPresenter(BaseFragment context) {
        repository = new WaitReturnFragmentRepository(this, context);
    }

    /**
     * All four arguments are strings, including the page number, and are forwarded unchanged.
     */
    public void loadReturnOrderList(String flag, String pageNum, String firstOrderStatus, String secondOrderStatus) {
        repository.getReturnOrderList(flag, pageNum, firstOrderStatus, secondOrderStatus);
    }

    public void loadReturnOrderDetailUrl(WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrder) {
        repository.getReturnOrderDetailUrl(returnOrder);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Either null ends handling after the base class has seen the reply.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 2:
                if (result.isSuccess() && result.getData() != null) {
                    // The cast relies on task 2 delivering a RefundsRecordTagInfo.
                    RefundsRecordTagInfo refundsRecordTagInfo = (RefundsRecordTagInfo) result.getData();
                    if (refundsRecordTagInfo != null) {
                        if ("000000".equals(refundsRecordTagInfo.getCode())) {
                            view.showRefundTag(refundsRecordTagInfo);
                        } else {
                            // Unlike the detail presenters, a non-success code is not reported to
                            // statistics; the view receives the raw code and message.
                            view.showRefundPair(refundsRecordTagInfo.getCode(), refundsRecordTagInfo.getMsg());
                        }
                    } else {
                        // A failed or empty tag reply calls reloadEmpty, while the list reply in
                        // task 3 calls reloadData instead.
                        view.reloadEmpty();
                        StatisticsHelper.reportTaskError(task);
                    }
                } else {
                    view.reloadEmpty();
                    StatisticsHelper.reportTaskError(task);
                }
                break;
            case 3:
                if (result.isSuccess() && result.getData() != null) {
                    // The cast relies on task 3 delivering a WaitReturnInfo.
                    WaitReturnInfo waitReturnInfo = (WaitReturnInfo) result.getData();
                    if (waitReturnInfo != null) {
                        if ("000000".equals(waitReturnInfo.getCode())) {
                            view.showWaitReturn(waitReturnInfo);
                        } else {
                            view.showRefundResult(waitReturnInfo.getCode(), waitReturnInfo.getMsg());
                        }
                    } else {
                        view.reloadData();
                        StatisticsHelper.reportTaskError(task);
                    }
                } else {
                    view.reloadData();
                    StatisticsHelper.reportTaskError(task);
                }
                break;
            default:
                break;
        }
    }
}
