/*
 * Screen contract for the smart shopping cart, through which a presenter pushes cart data, the pay
 * amount, the discount, the edit mode and the empty-cart state.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QuerySmartShopcartResult;

/**
 * 功    能：购物车界面
 */

public interface ShopCartView extends BaseView {
    void showCartData(QuerySmartShopcartResult.DataBean dataBean);

    void showPayAmount(String amount);

    void setEditable(boolean isEditable);

    void showDiscount(String discount);

    void showEmptyCart();

    void hideEmptyCart();
}
