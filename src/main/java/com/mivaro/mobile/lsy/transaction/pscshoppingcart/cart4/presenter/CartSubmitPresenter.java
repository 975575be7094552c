/*
 * Sends the order-info request for the cart: the constructor binds the activity to the given
 * RequestHost, and each sendSubmitRequest call builds a new OrderInfoRequest, tags it with id 1
 * and passes it to that host to execute.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.presenter;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.request.OrderInfoRequest;

public class CartSubmitPresenter {
    private RequestHost presenter;

    public CartSubmitPresenter(RequestHost presenter, SuningLsyBaseActivity activity) {
        this.presenter = presenter;
        this.presenter.setActivity(activity);
    }

    public void sendSubmitRequest(String userId, String channel) {
        OrderInfoRequest submitRequest = new OrderInfoRequest();
        submitRequest.setOrderParams(userId, channel);
        submitRequest.setId(1);
        presenter.execute(submitRequest);
    }
}
