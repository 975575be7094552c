package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2ProductData;

/**
 * The cart-two product list screen as ProductsTaskCallback drives it.
 */
public interface ProductsListView extends BaseView {

    void showEmpty();

    void showProducts(PSCShopCart2ProductData data);
}
