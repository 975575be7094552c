/*
 * Turns finished JSON tasks into calls on a ShoppingCartCouponView. Each public method forwards
 * its argument unchanged to one CartRequestHelper call. Results arrive in onJsonResult, which
 * picks a branch by numeric task id: 2, 3 or 6. Any other id, a null result or a missing view does
 * nothing beyond the base handler. Failures are reported through StatisticsHelper before the view
 * is told.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartCouponBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartGiftBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.AreaResultBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request.CartRequestHelper;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.view.ShoppingCartCouponView;

import java.util.List;

public class CartListPresenter extends BasePresenter<ShoppingCartCouponView> {

    /**
     * The helper is created with this presenter and the activity, and it is the only route by
     * which these methods start requests.
     */
    private CartRequestHelper model;

    public CartListPresenter(SuningLsyBaseActivity activity) {
        model = new CartRequestHelper(this, activity);
    }

    public void loadCartList(List<NameValuePair> params) {
        model.requestPromotionList(params);
    }

    public void loadRecommendList(List<NameValuePair> params) {
        model.requestGiftInfo(params);
    }

    /**
     * Hands the shop id straight to requestShopInfo; no other work happens here.
     */
    public void deleteItem(String fastDeliveryShopId) {
        model.requestShopInfo(fastDeliveryShopId);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // Runs before the null checks, so the base handler sees every result, including null ones
        // and ones that arrive when no view is set.
        super.onJsonResult(task, result);

        if (result == null || view == null) {
            return;
        }

        // Only case 3 reads this flag.
        boolean failed;
        switch (task.getId()) {
            // A success with null data falls through silently: nothing is shown and nothing is
            // reported.
            case 2:
                if (result.isSuccess()) {
                    if (result.getData() != null)
                        view.showCouponInfo((AreaResultBean) result.getData());
                } else {
                    StatisticsHelper.reportTaskError(task);
                }

                break;
            case 3:
                CartCouponBean resultGift = (CartCouponBean) result.getData();
                // Success alone is not enough here. For example, a successful result whose bean
                // has an empty coupon list counts as failed, so it is reported and passed to
                // ErrorHandler. When the data is missing, resultGift passed there is null.
                failed = !result.isSuccess() || resultGift == null || !CollectionUtils.isNotEmpty(resultGift.getCoupons());
                if (failed) {
                    StatisticsHelper.reportTaskError(task);
                    ErrorHandler.handle(resultGift);
                } else {
                    view.showMessage(resultGift.getMsg());
                }
                break;
            // Both failure paths, an error result and a success with no bean, report the task and
            // end loading in the same way.
            case 6:
                if (result.isSuccess()) {
                    CartGiftBean recommend = (CartGiftBean) result.getData();
                    if (recommend != null) {
                        view.showCouponList(recommend.getGift());
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.hideLoading();
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.hideLoading();
                }
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }

}
