package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.OrderDetailBean;

/**
 * 扫码支付成功页：订单结果页的应答，加上请求开始、结束与出错
 */
public interface OrderDetailView extends CartDetailView {
    void onRequestStart();

    void onRequestEnd();

    void onOrderDetailLoaded(OrderDetailBean orderDetail);

    void onResponseError(BaseRespBean response);
}
