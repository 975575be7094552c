/*
 * Loads a freight order's detail, confirms cloud repayment of its goods, and loads pay ways and
 * pay info, all through MiningSalesDetailRepository. Each call first signals onRequestStart. Each
 * reply signals onRequestEnd, is judged once as ok or not, is reported once if not, and is then
 * routed by task id to a success or fail callback.
 */
package com.mivaro.mobile.lsy.order.presenter;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.ConfirmCloudRepayInfoRespBean;
import com.mivaro.mobile.lsy.order.bean.FreightOrderRelateDetailRespBean;
import com.mivaro.mobile.lsy.order.bean.OrderPayWayInfoNew;
import com.mivaro.mobile.lsy.order.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.lsy.order.model.MiningSalesDetailRepository;
import com.mivaro.mobile.lsy.order.view.OrderPayView;

import java.util.List;

/**
 * The freight order detail: loads the order, confirms the cloud repayment of its goods, and loads
 * its pay ways and pay info (the repository sends the pay info as task 5 and the pay ways as 38).
 */
public class FreightOrderPresenter extends BasePresenter<OrderPayView> {

    /**
     * TASK_DETAIL and TASK_CLOUD_REPAY are handed to the repository with the call; the other two
     * must match ids the repository sets itself.
     */
    private static final int TASK_DETAIL = 2;
    private static final int TASK_PAY_INFO = 5;
    private static final int TASK_PAY_WAYS = 38;
    private static final int TASK_CLOUD_REPAY = 4118;

    private final MiningSalesDetailRepository repository;

    public FreightOrderPresenter(SuningLsyBaseActivity activity) {
        repository = new MiningSalesDetailRepository(this, activity);
    }

    public void queryOrderDetail(String b2bOrderNo) {
        start();
        repository.getFreightOrderDetail(b2bOrderNo, TASK_DETAIL);
    }

    public void confirmCloudRepayInfo(List<String> b2bOrderItemNos) {
        start();
        repository.confirmCloudRepayInfo(b2bOrderItemNos, TASK_CLOUD_REPAY);
    }

    public void queryPayModes(String b2bOrderNo, String payType) {
        start();
        repository.getPayWayNew(b2bOrderNo, payType);
    }

    public void requestPayInfo(String b2bOrderNo, String payMode, Context context, String payType) {
        start();
        repository.initPayInfo(b2bOrderNo, payMode, context, payType);
    }

    /**
     * Shared by all four requests, so every request is bracketed by onRequestStart and
     * onRequestEnd.
     */
    private void start() {
        if (view != null) {
            view.onRequestStart();
        }
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onJsonResult(task, netResult);
        if (view == null) {
            return;
        }
        // Ends the request for every reply, unknown ids included.
        view.onRequestEnd();
        Object data = netResult == null || !netResult.isSuccess() ? null : netResult.getData();
        // ok needs a successful network result whose data is a BaseRespBean with its own success
        // flag. Any response type below only succeeds if it extends BaseRespBean.
        BaseRespBean resp = data instanceof BaseRespBean ? (BaseRespBean) data : null;
        boolean ok = resp != null && resp.isSuccess();
        if (!ok) {
            // Reported before the switch, so a failure is reported even for an id no case handles.
            StatisticsHelper.reportTaskError(task);
        }
        switch (task.getId()) {
            case TASK_DETAIL:
                // The detail also needs non-null data; otherwise onOrderDetailFail gets the bean,
                // or null when there was none.
                if (ok && data instanceof FreightOrderRelateDetailRespBean
                        && ((FreightOrderRelateDetailRespBean) data).getData() != null) {
                    view.onOrderDetailSuccess(((FreightOrderRelateDetailRespBean) data).getData());
                } else {
                    view.onOrderDetailFail(resp);
                }
                break;
            case TASK_CLOUD_REPAY:
                // The cloud repay, pay ways and pay info branches forward getData() as returned,
                // checking only the type.
                if (ok && data instanceof ConfirmCloudRepayInfoRespBean) {
                    view.onCloudRepayInfoSuccess(((ConfirmCloudRepayInfoRespBean) data).getData());
                } else {
                    view.onCloudRepayInfoFail(resp);
                }
                break;
            case TASK_PAY_WAYS:
                if (ok && data instanceof OrderPayWayInfoNew) {
                    view.onPayModesSuccess(((OrderPayWayInfoNew) data).getData());
                } else {
                    view.onPayModesFail(resp);
                }
                break;
            case TASK_PAY_INFO:
                if (ok && data instanceof PSCInitPayInfoResp) {
                    view.onPayInfoSuccess(((PSCInitPayInfoResp) data).getData());
                } else {
                    // Pay info failures are given as a code and message instead of the bean, with
                    // "" for both when there is no bean.
                    view.onPayInfoFail(resp == null ? "" : resp.getCode(), resp == null ? "" : resp.getMsg());
                }
                break;
            default:
                break;
        }
    }
}
