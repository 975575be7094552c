/*
 * Bridges the order-success screen and its network layer. The view asks for order info, and the
 * request is delegated to a CartSubmitPresenter built around this presenter and the activity. JSON
 * results handled in onJsonResult become exactly one view callback. For task id 1, a successful
 * result whose data is a PSCOrderSubmitSuccessInfoResp with non-null inner data reaches
 * onOrderInfoLoaded; every other outcome for that id reaches onLoadFailed and is reported to
 * statistics. A null view or null result is dropped silently.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.control;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.presenter.CartSubmitPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.view.SubmitSuccessView;

public class SubmitSuccessPresenter extends BasePresenter<SubmitSuccessView> {
    /**
     * Hook field for the Robust hot-patch library; each method here first asks PatchProxy.proxy
     * whether a patch handles the call, and returns early if so.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private CartSubmitPresenter model;

    public SubmitSuccessPresenter(SuningLsyBaseActivity context) {
        model = new CartSubmitPresenter(this, context);
    }

    public void loadOrderInfo(String orderNo, String cartFourType) {
        if (PatchProxy.proxy(new Object[]{orderNo, cartFourType}, this, changeQuickRedirect, false, 25325, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both arguments are forwarded unchanged, with no null or empty check here.
        model.sendSubmitRequest(orderNo, cartFourType);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 25326, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onJsonResult(task, result);
        // A response that arrives with no view attached is dropped without a callback or a
        // statistics report.
        if (result != null && view != null) {
            // Only task id 1 is handled; results of tasks with any other id fall through with no
            // view callback.
            switch (task.getId()) {
                case 1:
                    if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCOrderSubmitSuccessInfoResp) {
                        PSCOrderSubmitSuccessInfoResp orderSubmitSuccessInfoResp = (PSCOrderSubmitSuccessInfoResp) result.getData();
                        if (orderSubmitSuccessInfoResp.getData() != null) {
                            // The view gets the inner data object, not the response wrapper, so
                            // the view never sees the response code.
                            view.onOrderInfoLoaded(orderSubmitSuccessInfoResp.getData());
                        } else {
                            view.onLoadFailed();
                            // Both failure branches report the task before breaking, so a missing
                            // inner payload is counted the same as a failed request.
                            StatisticsHelper.reportTaskError(task);
                        }
                    } else {
                        view.onLoadFailed();
                        StatisticsHelper.reportTaskError(task);
                    }
                    break;
            }
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 25327, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onJsonArrayResult(task, result);
    }
}
