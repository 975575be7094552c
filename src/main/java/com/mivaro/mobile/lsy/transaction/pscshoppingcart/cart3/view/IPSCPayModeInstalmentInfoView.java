/*
 * The instalment pay page's view contract: order-settle callbacks plus paired loading calls.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.view;

/**
 * 分期付款页：提交订单与订单支付的结果（OrderSettleView），以及提交中的加载提示
 */
public interface IPSCPayModeInstalmentInfoView extends OrderSettleView {
    void showLoading();

    void hideLoading();
}
