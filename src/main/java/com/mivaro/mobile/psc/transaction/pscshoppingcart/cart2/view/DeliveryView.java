package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;

import java.util.List;

/**
 * A screen that recalculates cart two (DeliveryTaskCallback's task 9) and takes the new cart,
 * the products that failed, or the error.
 */
public interface DeliveryView extends BaseView {

    void showDelivery(PSCShopCart2Data data);

    void showFailedProducts(List<PSCCart2FailedProds> failedProducts);

    void showError(String message);
}
