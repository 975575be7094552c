/*
 * Loads a delivery's order items by logistics number and confirms receipt of chosen items through
 * ComfirmProductRepository. Both requests show loading, and onJsonResult hides it for every reply
 * before branching on the task id.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.QureyOrderInfoBean;
import com.mivaro.mobile.lsy.order.model.ComfirmProductRepository;
import com.mivaro.mobile.lsy.order.view.OrderItemConfirmView;

import java.util.List;

/**
 * The receipt confirmation of a delivery: loads its order items and confirms the chosen ones (the
 * repository sends the confirmation as task 7 and the query as task 9).
 */
public class ConfirmReceiptPresenter extends BasePresenter<OrderItemConfirmView> {

    /**
     * These must match the ids the repository gives its tasks, since replies are matched only by
     * id.
     */
    private static final int TASK_CONFIRM = 7;
    private static final int TASK_ORDER_INFO = 9;

    private final ComfirmProductRepository repository;

    public ConfirmReceiptPresenter(SuningLsyBaseActivity activity) {
        repository = new ComfirmProductRepository(this, activity);
    }

    public void queryOrderInfo(String logisticsNo) {
        if (view != null) {
            view.showLoading();
        }
        // Only the logistics number is sent; voucher and order numbers are used only by the
        // confirmation.
        repository.qureyOrderInfo(logisticsNo);
    }

    /** Confirms the receipt of the chosen items of the order, by logistics or by voucher number. */
    public void confirmReceipt(String logisticsNo, String voucherNo, String orderNo, List<String> orderItems) {
        if (view != null) {
            view.showLoading();
        }
        // The repository takes the order number first, unlike this method's parameter order.
        repository.confirmReceipt(orderNo, logisticsNo, voucherNo, orderItems);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onJsonResult(task, netResult);
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Success is decided by the network result alone; the body's type is checked only for the
        // order info.
        boolean success = netResult != null && netResult.isSuccess();
        switch (task.getId()) {
            case TASK_ORDER_INFO:
                if (success && netResult.getData() instanceof QureyOrderInfoBean) {
                    view.onOrderInfoLoaded((QureyOrderInfoBean) netResult.getData());
                } else {
                    // A failed query is only reported, and the view gets no callback for it.
                    StatisticsHelper.reportTaskError(task);
                }
                break;
            case TASK_CONFIRM:
                if (!success) {
                    StatisticsHelper.reportTaskError(task);
                }
                // Called on both outcomes, so the view always learns whether the confirmation went
                // through.
                view.onConfirmResult(success);
                break;
            default:
                break;
        }
    }
}
