/*
 * Adds request lifecycle and error hooks to the order result callbacks. It gives empty defaults to
 * three inherited callbacks, so an implementing page need not write them.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.OrderDetailBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.PayInfo;

/**
 * 扫码支付成功页：订单结果页的应答，加上请求开始、结束与出错。到这一页时订单已付，支付状态的应答
 * 与取不到的订单详情不改变页面
 */
public interface OrderDetailView extends CartDetailView {
    void onRequestStart();

    void onRequestEnd();

    /**
     * This is a second detail callback next to the inherited showOrderDetail, and both take the
     * same bean type.
     */
    void onOrderDetailLoaded(OrderDetailBean orderDetail);

    void onResponseError(BaseRespBean response);

    /**
     * With this empty default, a failed detail fetch leaves the page unchanged.
     */
    @Override
    default void onOrderDetailFailed() {
    }

    @Override
    default void showPayInfo(PayInfo payInfo) {
    }

    @Override
    default void onPayStatusResult(BaseRespBean response) {
    }
}
