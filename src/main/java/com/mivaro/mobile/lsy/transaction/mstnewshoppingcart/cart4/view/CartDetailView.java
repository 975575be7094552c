/*
 * Every callback is a one-way notification with no return value, so an order result screen reacts
 * to each answer as it arrives rather than pulling data.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.OrderDetailBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.PayInfo;

/**
 * 订单结果页收到的应答：订单详情（或失败）、收款二维码、支付状态（已付时带支付信息，否则整个应答）
 */
public interface CartDetailView extends BaseView {
    /**
     * Receives the parsed detail bean, whose amount fields are strings the screen must show or
     * parse.
     */
    void showOrderDetail(OrderDetailBean orderDetail);

    void onOrderDetailFailed();

    void showQrCode(String url);

    /**
     * showPayInfo and onPayStatusResult are two separate outcomes of the pay status answer.
     */
    void showPayInfo(PayInfo payInfo);

    void onPayStatusResult(BaseRespBean response);
}
