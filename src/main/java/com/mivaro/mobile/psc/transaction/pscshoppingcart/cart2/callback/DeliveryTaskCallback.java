/*
 * Presenter that sends the chosen discounts for a delivery recalculation and shows the outcome on
 * a DeliveryView. requestDelivery forwards the string to a CartRequester built with this
 * presenter, and onJsonResult handles replies for task id 9 only. A code of "000000" with data
 * shows the delivery data and then any failed products; every other outcome shows an error
 * message.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2DeliveryResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.DeliveryView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.CartRequester;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;

public class DeliveryTaskCallback extends BaseActivityPresenter<DeliveryView> {

    private CartRequester loader;

    public DeliveryTaskCallback(SuningActivity activity) {
        loader = new CartRequester(this, activity);
    }

    /** Recalculates cart two with the chosen coupons ("type-1,type-0", as the coupon list sends them). */
    public void requestDelivery(String discounts) {
        // The discount string is passed on unchanged; no parsing or checking happens here.
        loader.queryDeliveryDiscount(discounts);
    }


    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 9://配送方式
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCShopCart2DeliveryResp) {
                    PSCShopCart2DeliveryResp deliveryResp = (PSCShopCart2DeliveryResp) result.getData();
                    // Only the exact code string "000000" counts as success; a null code falls to
                    // the else branch.
                    if ("000000".equals(deliveryResp.getCode())) {// 操作成功
                        if (deliveryResp.getData() != null) {
                            view.showDelivery(deliveryResp.getData());
                            // Failed products are shown after the delivery data, and only when the
                            // list has at least one entry.
                            if (GeneralUtils.isNotNullOrZeroSize(deliveryResp.getData().getCart2FailedProds())) {
                                view.showFailedProducts(deliveryResp.getData().getCart2FailedProds());
                            }
                        } else {
                            view.showError(deliveryResp.getMsg());
                            StatisticsReporter.reportResponseError(task);
                        }
                    } else {
                        // A non-success code shows the server message but, unlike the other
                        // failure branches, is not reported to statistics.
                        view.showError(deliveryResp.getMsg());
                    }
                } else {
                    // A failed, empty or wrongly typed reply carries no message, so an empty
                    // string is passed to showError.
                    view.showError("");
                    StatisticsReporter.reportResponseError(task);
                }
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }
}
