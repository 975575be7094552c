package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.QureyOrderInfoBean;

/**
 * The receipt confirmation screen's answers: the delivery's order items, and whether the receipt
 * was confirmed.
 */
public interface OrderItemConfirmView extends BaseView {
    void showLoading();

    void hideLoading();

    void onOrderInfoLoaded(QureyOrderInfoBean result);

    void onConfirmResult(boolean success);
}
