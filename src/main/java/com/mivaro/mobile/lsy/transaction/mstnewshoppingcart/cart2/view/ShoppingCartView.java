package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.DeliveryItem;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.DeliveryGroup;

import java.util.List;

/**
 * Cart list callbacks. showResult and showError both take the full response bean, leaving the
 * choice of message to the implementation.
 */
public interface ShoppingCartView extends BaseView {
    void hideLoading();

    void showResult(BaseRespBean respBean);

    void showItemList(List<DeliveryGroup> goodsList);

    void showEmpty();

    void showCartInfo(DeliveryItem result);

    void showError(BaseRespBean respBean);
}
