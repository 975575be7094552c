package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2ProductData;

/**
 * The cart-two product list screen as ProductsTaskCallback drives it.
 */
public interface ProductsListView extends BaseView {

    void showEmpty();

    /** These screens show their failure panel in showLoading, and a network error the same way. */
    @Override
    default void showNetworkError() {
        showLoading();
    }

    void showProducts(PSCShopCart2ProductData data);
}
