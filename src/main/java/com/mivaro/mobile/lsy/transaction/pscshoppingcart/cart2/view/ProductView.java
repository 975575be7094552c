/*
 * Declares callbacks to show a cart product response and to show or hide a loading state.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2ProductData;

public interface ProductView extends BaseView {

    void showProductData(PSCShopCart2ProductData response);

    void showLoadingState();

    void hideLoadingState();

}
