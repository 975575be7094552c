/*
 * Declares callbacks a presenter uses to show cart data, a message and products that failed
 * settlement, on top of LoadingView2's loading calls.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;

import java.util.List;

public interface CartView extends LoadingView2 {

    void showMessage(String msg);

    void showCart2Data(PSCShopCart2Data _data);

    void showSettleFailedProducts(List<PSCSettleFailedProductData> products);

}
