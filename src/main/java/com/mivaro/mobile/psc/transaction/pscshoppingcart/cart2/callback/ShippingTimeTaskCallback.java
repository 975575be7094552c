/*
 * Presenter that saves a changed arrival date or self-pickup choice and tells a DeliveryWayView
 * when the save is done. Both update methods pass an OrderShippingTimeParams to a CartRequester
 * built with this presenter. onJsonResult handles task id 16 for the arrival date reply and id 17
 * for the self-pickup reply, and each id expects its own response type. On code "000000"
 * finishDelivery or onSaveDone is called; otherwise an error toast is shown and the task is
 * reported.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderShippingTimeParams;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCUpdateArrivalDateResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCUpdateSelfPickupInfoResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.DeliveryWayView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.CartRequester;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;

/**
 * @Description:修改配送时间的回调
 */
public class ShippingTimeTaskCallback extends BaseActivityPresenter<DeliveryWayView> {
    private CartRequester loader;

    public ShippingTimeTaskCallback(SuningActivity activity) {
        loader = new CartRequester(this, activity);
    }

    public void updateArrivalDate(OrderShippingTimeParams orderShippingTimeParams) {
        loader.updateArrivalDate(orderShippingTimeParams);
    }

    public void updateSelfPickup(OrderShippingTimeParams orderShippingTimeParams) {
        loader.updateSelfPickup(orderShippingTimeParams);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // With no result or no attached view nothing runs, so the branches inside can call view
        // without further checks.
        if (result != null && view != null) {
            switch (task.getId()) {
                case 16:
                    if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCUpdateArrivalDateResp) {
                        PSCUpdateArrivalDateResp resp = (PSCUpdateArrivalDateResp) result.getData();
                        // Only the exact code "000000" calls finishDelivery; any other code,
                        // including null, shows the server code and message as a toast.
                        if ("000000".equals(resp.getCode())) {
                            view.finishDelivery();
                        } else {
                            ErrorMessages.showErrorToast(resp.getCode(), resp.getMsg());
                            StatisticsReporter.reportResponseError(task);
                        }
                    } else {
                        // A failed or wrongly typed reply has no code or message, so empty strings
                        // are passed to the toast.
                        ErrorMessages.showErrorToast("", "");
                        StatisticsReporter.reportResponseError(task);
                    }
                    break;
                case 17:
                    // Same pattern as id 16, but the reply must be a PSCUpdateSelfPickupInfoResp
                    // and success calls onSaveDone.
                    if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCUpdateSelfPickupInfoResp) {
                        PSCUpdateSelfPickupInfoResp resp = (PSCUpdateSelfPickupInfoResp) result.getData();
                        if ("000000".equals(resp.getCode())) {
                            view.onSaveDone();
                        } else {
                            ErrorMessages.showErrorToast(resp.getCode(), resp.getMsg());
                            StatisticsReporter.reportResponseError(task);
                        }
                    } else {
                        ErrorMessages.showErrorToast("", "");
                        StatisticsReporter.reportResponseError(task);
                    }
                    break;
            }
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);

    }
}
