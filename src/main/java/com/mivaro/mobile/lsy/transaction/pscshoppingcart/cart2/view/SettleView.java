/*
 * Declares the callbacks a settlement step needs: showing cart data, listing products that failed
 * to settle, and showing order ids.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;

import java.util.List;

/**
 * Extends BaseView directly, so unlike CartView it has no loading calls.
 */
public interface SettleView extends BaseView {

    void showCart2Data(PSCShopCart2Data data);

    void showSettleFailedProducts(List<PSCSettleFailedProductData> products);

    void showOrderIds(List<OrderIds> orderIds);

}
