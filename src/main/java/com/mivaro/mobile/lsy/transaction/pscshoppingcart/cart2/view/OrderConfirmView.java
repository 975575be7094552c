/*
 * Implementers get onDataUnavailable and onCommitFailed besides the callbacks inherited from
 * SettleView.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view;

/**
 * 样机确认订单页：车二数据、结算失败商品与订单号之外，还有车二数据取不到与提交失败两种结果
 */
public interface OrderConfirmView extends SettleView {
    void onDataUnavailable();

    void onCommitFailed();
}
