package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.presenter;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderSubmitResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2DeliveryResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.CartRequester;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.IPSCCart2View;

/**
 * Presenter of the prototype (sample machine) confirm-order screen: loads the prototype order
 * (CartRequester task 7) and submits it (task 4).
 */
public class PSCPresenterFactory extends BaseActivityPresenter<IPSCCart2View> {

    private CartRequester loader;

    public PSCPresenterFactory(SuningActivity activity) {
        loader = new CartRequester(this, activity);
    }

    /** Loads the prototype order of the current store. */
    public void submitOrder() {
        loader.queryDeliveryInfo();
    }

    public void commitOrder(String remark, String payWay, String isReviewNeeded, Context context, String isPrototype) {
        loader.submitOrder(remark, payWay, isReviewNeeded, context, isPrototype);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        Object data = result.isSuccess() ? result.getData() : null;
        if (task.getId() == 7) {
            PSCShopCart2Data cartData = data instanceof PSCShopCart2DeliveryResp && "000000".equals(((PSCShopCart2DeliveryResp) data).getCode())
                    ? ((PSCShopCart2DeliveryResp) data).getData() : null;
            if (cartData == null) {
                view.showNetworkError();
                StatisticsReporter.reportResponseError(task);
                return;
            }
            view.showCartData(cartData);
            if (GeneralUtils.isNotNullOrZeroSize(cartData.getCart2FailedProds())) {
                view.showFailedProducts(cartData.getCart2FailedProds());
            }
        } else if (task.getId() == 4) {
            OrderSubmitResp submitResp = data instanceof PSCCommitOrderResp && "000000".equals(((PSCCommitOrderResp) data).getCode())
                    && ((PSCCommitOrderResp) data).getData() != null ? ((PSCCommitOrderResp) data).getData().getOrderSubmitResp() : null;
            if (submitResp != null && GeneralUtils.isNotNullOrZeroSize(submitResp.getOrderIds())) {
                view.onOrderSubmitted(submitResp.getOrderIds());
            } else {
                view.onCommitFail();
            }
        }
    }
}
