/*
 * Callbacks for a cart editing view: show and hide loading, report an error response, refresh the
 * cart, and display an AmountBean, an update state with its auth type, an empty state and a price
 * string.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.AmountBean;

public interface CartEditView extends BaseView {
    void hideLoading();

    void onError(BaseRespBean baseRespBean);

    void refreshCart();

    void showAmount(AmountBean amountBean);

    void showCartUpdate(String state, String authType);

    void showEmpty();

    void showLoading();

    void showPrice(String str);
}
