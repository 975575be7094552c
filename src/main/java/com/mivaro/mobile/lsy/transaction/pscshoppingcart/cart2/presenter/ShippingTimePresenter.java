/*
 * Sends arrival-date and self-pickup updates through a CartRequestSender and reports their outcome
 * on a LoadingView2. updateArrivalDate and updateSelfPickupInfo each forward an
 * OrderShippingTimeParams. onJsonResult reads task id 16 as a PSCUpdateArrivalDateResp and task id
 * 17 as a PSCUpdateSelfPickupInfoResp. A success code calls showLoading for 16 and hideLoading for
 * 17. Otherwise ErrorHandler gets the server code and message, or empty strings when the network
 * result itself failed, and the task is reported to statistics.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderShippingTimeParams;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCUpdateArrivalDateResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCUpdateSelfPickupInfoResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request.CartRequestSender;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.LoadingView2;

public class ShippingTimePresenter extends BasePresenter<LoadingView2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShippingTimePresenter(SuningLsyBaseActivity activity) {
        dataManager = new CartRequestSender(this, activity);
    }

    /**
     * Assigned in the constructor with this presenter as its first argument; both update methods
     * go through it.
     */
    private CartRequestSender dataManager;


    public void updateArrivalDate(OrderShippingTimeParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 24869, new Class[]{OrderShippingTimeParams.class}, Void.TYPE).isSupported) {
            return;
        }
        dataManager.requestShippingTime(params);
    }

    /**
     * Takes the same params type as updateArrivalDate but calls a different sender request,
     * requestShippingTimeChange.
     */
    public void updateSelfPickupInfo(OrderShippingTimeParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 24870, new Class[]{OrderShippingTimeParams.class}, Void.TYPE).isSupported) {
            return;
        }
        dataManager.requestShippingTimeChange(params);
    }


    @Override
    public void onJsonResult(SuningJsonTask suningJsonTask, SuningNetResult suningNetResult) {
        if (PatchProxy.proxy(new Object[]{suningJsonTask, suningNetResult}, this,
                changeQuickRedirect, false, 24871,
                new Class[]{SuningJsonTask.class, SuningNetResult.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Base handling runs first; a null result or a null view then ends the method.
        super.onJsonResult(suningJsonTask, suningNetResult);

        if (suningNetResult ==null) {
            return;
        }
        if (view == null) {
            return;
        }

        switch (suningJsonTask.getId()) {
            // Task 16 is parsed only as PSCUpdateArrivalDateResp; a success code here calls
            // showLoading, while task 17 calls hideLoading.
            case 16:
                PSCUpdateArrivalDateResp deliverInfoResp;
                if (suningNetResult != null
                        && suningNetResult.isSuccess()
                        && suningNetResult.getData() != null
                        && suningNetResult.getData() instanceof PSCUpdateArrivalDateResp) {
                    deliverInfoResp = (PSCUpdateArrivalDateResp) suningNetResult.getData();
                    if ("000000".equals(deliverInfoResp.getCode())) {
                        view.showLoading();
                    } else {
                        // A correctly typed response with any code other than "000000" passes that
                        // code and the server message to ErrorHandler, then reports the task.
                        ErrorHandler.handleError(deliverInfoResp.getCode(), deliverInfoResp.getMsg());
                        StatisticsHelper.reportTaskError(suningJsonTask);
                    }
                } else {
                    // A failed or mistyped network result has no server code or message, so empty
                    // strings are passed.
                    ErrorHandler.handleError("","");
                    StatisticsHelper.reportTaskError(suningJsonTask);
                }
                break;
            case 17:
                PSCUpdateSelfPickupInfoResp shopCartResp;
                if (suningNetResult != null
                        && suningNetResult.isSuccess()
                        && suningNetResult.getData() != null
                        && suningNetResult.getData() instanceof PSCUpdateSelfPickupInfoResp) {
                    shopCartResp = (PSCUpdateSelfPickupInfoResp) suningNetResult.getData();
                    // Same "000000" success test as task 16, applied to the self-pickup response.
                    if ("000000".equals(shopCartResp.getCode())) {
                        view.hideLoading();
                    } else {
                        ErrorHandler.handleError(shopCartResp.getCode(), shopCartResp.getMsg());
                        StatisticsHelper.reportTaskError(suningJsonTask);
                    }
                } else {
                    // Same fallback as task 16: empty code and message, plus a statistics report.
                    ErrorHandler.handleError("","");
                    StatisticsHelper.reportTaskError(suningJsonTask);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onJsonArrayResult(SuningJsonArrayTask suningJsonArrayTask,
            SuningNetResult suningNetResult) {
        if (PatchProxy.proxy(new Object[]{suningJsonArrayTask, suningNetResult}, this,
                changeQuickRedirect, false, 24872,
                new Class[]{SuningJsonArrayTask.class, SuningNetResult.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Array results get only the base handling.
        super.onJsonArrayResult(suningJsonArrayTask, suningNetResult);
    }
}
