/*
 * Display contract for order settlement, covering messages, the resulting order ids, the pay
 * outcome and the products that failed to settle.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderIds;

import java.util.List;

public interface OrderSettleView extends BaseView {

    void showToast(String message);

    void showError(String message);

    /**
     * Unlike showOrders, this also receives an order number alongside the id list.
     */
    void showOrderList(String ordertNo, List<OrderIds> data);

    void showOrders(List<OrderIds> data);

    void showPayResult(String resultCode, String ordertNo);

    void showFailedProducts(List<PSCSettleFailedProductData> data);
}
