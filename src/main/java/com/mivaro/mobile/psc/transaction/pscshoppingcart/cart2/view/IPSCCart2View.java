/*
 * Callbacks for the prototype confirm-order screen: a missing address, a failed commit, the cart
 * data to show, the products that failed, and the order numbers once the order is submitted.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;

import java.util.List;

/**
 * The prototype (sample machine) confirm-order screen as OrderCommitTaskCallback drives it.
 */
public interface IPSCCart2View extends BaseView {

    void onNoAddress();

    void onCommitFail();

    void showCartData(PSCShopCart2Data data);

    void showFailedProducts(List<PSCCart2FailedProds> failedProdsList);

    void onOrderSubmitted(List<OrderIds> orderNoList);
}
