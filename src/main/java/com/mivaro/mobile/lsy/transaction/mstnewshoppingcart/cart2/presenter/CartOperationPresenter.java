/*
 * Routes cart-level task results to a ShoppingCartView. Three public methods start requests
 * through CartRequestHelper, each forwarding its argument list or nothing. onJsonResult matches
 * task ids 8, 11 and 12 to view callbacks. It stops early on a null result or when no view is set,
 * and ignores other ids. Each failure branch reports the task through StatisticsHelper before
 * updating the view.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartItemListBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartSubmitBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request.CartRequestHelper;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.view.ShoppingCartView;

import java.util.List;

public class CartOperationPresenter extends BasePresenter<ShoppingCartView> {

    /**
     * This helper, built with this presenter, is the single route through which the three request
     * methods start their calls.
     */
    private CartRequestHelper model;

    public CartOperationPresenter(SuningLsyBaseActivity activity) {
        model = new CartRequestHelper(this, activity);
    }

    public void reloadCart() {
        model.requestCartInfo();
    }

    public void updateItems(List<NameValuePair> nameValuePairs) {
        model.requestPromotion(nameValuePairs);
    }

    public void removeItems(List<NameValuePair> nameValuePairs) {
        model.requestCoupon(nameValuePairs);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // Called ahead of the null checks, so base handling still runs for results the switch
        // below will drop.
        super.onJsonResult(task, result);

        if (result == null || view == null) {
            return;
        }

        switch (task.getId()) {
            // A success with a null bean is treated like an error: it is reported and loading is
            // hidden, so the list is never shown without data.
            case 8:
                if (result.isSuccess()) {
                    CartItemListBean cart = (CartItemListBean) result.getData();
                    if (cart != null) {
                        view.showItemList(cart.getItems());
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.hideLoading();
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.hideLoading();
                }
                break;
            // A successful result only switches the view to its empty state. An error passes the
            // raw data cast to BaseRespBean, which is null when the response had no data.
            case 12:
                if (result.isSuccess()) {
                    view.showEmpty();
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showResult((BaseRespBean) result.getData());
                }
                break;
            case 11:
                if (result.isSuccess()) {
                    CartSubmitBean submitBean = (CartSubmitBean) result.getData();
                    // In the else branch submitBean is always null, so showError must accept
                    // null.
                    if (submitBean != null) view.showCartInfo(submitBean.getResult());
                    else {
                        StatisticsHelper.reportTaskError(task);
                        view.showError(submitBean);
                    }
                } else {
                    // For an error response the data is cast to BaseRespBean and may be null, so
                    // showError gets null in both failure branches.
                    StatisticsHelper.reportTaskError(task);
                    view.showError((BaseRespBean) result.getData());
                }
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array-shaped results get only the base handling, since this presenter adds nothing for
        // them.
        super.onJsonArrayResult(task, result);
    }

}
