/*
 * Relays an order screen's requests to MiningSalesDetailRepository and turns each network answer
 * into one callback on the attached OrderItemActionListener. The request methods only forward
 * their arguments, and onJsonResult picks a branch by matching the task's id against the TASK_
 * constants. A failed or unsuccessful answer is reported to StatisticsHelper before the view hears
 * of it. Once the view is gone, answers are dropped without any callback or report.
 */
package com.mivaro.mobile.lsy.order.presenter;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.MiningSalesCancleOrderInfo;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.bean.OrderItemChangeRespBean;
import com.mivaro.mobile.lsy.order.bean.OrderPayWayInfoNew;
import com.mivaro.mobile.lsy.order.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.lsy.order.model.MiningSalesDetailRepository;
import com.mivaro.mobile.lsy.order.view.OrderItemActionListener;

/**
 * The order detail: loads the order, its pay ways and pay info, its modification records, and
 * sends its cancel, withdraw, and delete requests. The task ids are the repository's: 2 detail,
 * 4 cancel, 5 pay info, 38 pay ways, 39 withdraw, 40 records; the delete is sent as 261.
 */
public class OrderPresenter extends BasePresenter<OrderItemActionListener> {

    /**
     * Each constant is matched against task.getId() in onJsonResult. TASK_DELETE is the only one
     * this class hands out, to repository.deleteOrder. The others must equal the ids the
     * repository's tasks carry, or their answers fall to the default branch.
     */
    private static final int TASK_DETAIL = 2;
    private static final int TASK_CANCEL = 4;
    private static final int TASK_PAY_INFO = 5;
    private static final int TASK_PAY_WAYS = 38;
    private static final int TASK_CANCEL_APPLY = 39;
    private static final int TASK_MODIFY_RECORDS = 40;
    private static final int TASK_DELETE = 261;

    /**
     * Created once per presenter from this presenter and the activity, and every request method
     * below goes through it.
     */
    private final MiningSalesDetailRepository repository;

    public OrderPresenter(SuningLsyBaseActivity activity) {
        repository = new MiningSalesDetailRepository(this, activity);
    }

    /** Loads an order by its main and OMS numbers; a platform voucher's order is a new order. */
    public void loadOrderDetail(String orderId, String omsOrderId, boolean newOrder) {
        // Passes the OMS number first and the main number second, the reverse of this method's own
        // parameter order.
        repository.getOrderDetail(omsOrderId, orderId, newOrder);
    }

    public void queryPayWays(String orderNo, String orderType) {
        repository.getPayWayNew(orderNo, orderType);
    }

    public void requestPayInfo(String orderNo, String payMode, Context context, String orderType) {
        repository.initPayInfo(orderNo, payMode, context, orderType);
    }

    public void cancelOrder(String orderNo, String reason) {
        repository.cancelOrder(orderNo, reason);
    }

    /** Applies to cancel the order, with no reason. */
    public void applyCancelOrder(String orderNo) {
        // Sends the same repository cancel call as cancelOrder, with an empty string as the
        // reason.
        repository.cancelOrder(orderNo, "");
    }

    /** Withdraws the order's application. */
    public void cancelApply(String orderNo) {
        repository.cancelApplyFor(orderNo);
    }

    public void deleteOrder(String orderNo) {
        // The delete is the one call that passes its task id to the repository; the TASK_DELETE
        // branch below matches that same 261.
        repository.deleteOrder(orderNo, TASK_DELETE);
    }

    public void loadModifyRecords(String orderNo) {
        repository.getModifyRecord(orderNo);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        // The base class handles the answer first, even when no view is attached.
        super.onJsonResult(task, netResult);
        // With no view attached, the answer is dropped and no error is reported either.
        if (view == null) {
            return;
        }
        // data is null both when no result came and when the network layer marked it failed; every
        // branch below then takes its failure path.
        Object data = netResult == null || !netResult.isSuccess() ? null : netResult.getData();
        // ok needs a BaseRespBean whose own isSuccess holds, so a successful network result
        // carrying any other type counts as failed.
        BaseRespBean resp = data instanceof BaseRespBean ? (BaseRespBean) data : null;
        boolean ok = resp != null && resp.isSuccess();
        if (!ok) {
            // This report is sent for every unsuccessful task, whatever its id, before the switch
            // runs.
            StatisticsHelper.reportTaskError(task);
        }
        // Without a response bean, the failure callbacks get empty strings rather than null for
        // the code and the message.
        String code = resp == null ? "" : resp.getCode();
        String msg = resp == null ? "" : resp.getMsg();
        switch (task.getId()) {
            case TASK_DETAIL:
                // The order of checks matters. No detail bean at all is an error, a detail bean
                // with a failed flag is a fail, and a successful one with null inner data is
                // empty. For example, a dropped connection leaves data null and so gives
                // onOrderDetailError, never onOrderDetailFail.
                if (!(data instanceof MiningSalesOrderDeatils)) {
                    view.onOrderDetailError();
                } else if (!ok) {
                    view.onOrderDetailFail();
                } else if (((MiningSalesOrderDeatils) data).getData() == null) {
                    view.onOrderDetailEmpty();
                } else {
                    view.onOrderDetailSuccess(((MiningSalesOrderDeatils) data).getData());
                }
                break;
            case TASK_CANCEL:
                // Success also needs the cancel bean type; a successful answer of another type
                // goes to onCancelOrderFail with its code and message.
                if (ok && data instanceof MiningSalesCancleOrderInfo) {
                    view.onCancelOrderSuccess();
                } else {
                    view.onCancelOrderFail(code, msg);
                }
                break;
            case TASK_PAY_INFO:
                if (ok && data instanceof PSCInitPayInfoResp) {
                    view.onPayInfoSuccess(((PSCInitPayInfoResp) data).getData());
                } else {
                    view.onPayInfoFail(code, msg);
                }
                break;
            case TASK_PAY_WAYS:
                if (ok && data instanceof OrderPayWayInfoNew) {
                    view.onPayWaysLoaded(((OrderPayWayInfoNew) data).getData());
                } else {
                    view.onPayWaysFail(code, msg);
                }
                break;
            case TASK_CANCEL_APPLY:
                // Any successful BaseRespBean counts here; no subtype is checked.
                if (ok) {
                    view.onCancelApplySuccess();
                } else {
                    view.onCancelApplyFail(code, msg);
                }
                break;
            case TASK_MODIFY_RECORDS:
                if (ok && data instanceof OrderItemChangeRespBean) {
                    view.onModifyRecordsSuccess((OrderItemChangeRespBean) data);
                } else {
                    view.onModifyRecordsFail(code, msg);
                }
                break;
            case TASK_DELETE:
                if (ok) {
                    // Both branches get the raw response bean; on failure it is null when no
                    // BaseRespBean came back.
                    view.onDeleteOrderSuccess(resp);
                } else {
                    view.onDeleteOrderFail(resp);
                }
                break;
            // Ids matching no constant are ignored here, though a failure was already reported
            // above.
            default:
                break;
        }
    }
}
