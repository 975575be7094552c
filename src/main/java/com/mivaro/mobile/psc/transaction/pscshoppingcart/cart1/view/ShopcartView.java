/*
 * Display contract for the cart screen, covering cart content, failures and notices, page states,
 * and the move to order confirmation.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.common.bean.BaseRespBean;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCQuickClearListData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;

import java.util.List;

/**
 * 购物车界面
 *
 */
public interface ShopcartView extends BaseView {

    /**
     * Errors arrive in two forms: a response bean here, or plain text through showErrorMessage.
     */
    void showError(BaseRespBean error);

    void showQuickClearList(PSCQuickClearListData clearListData);

    void showCartData(PSCShopCartData cartData);

    void showFailedProducts(List<PSCCart2FailedProds> failedProducts);

    /**
     * Takes the same cart data type as showCartData, so the summary is a separate call from
     * rendering the list.
     */
    void showCartSummary(PSCShopCartData cartData);

    void showNotice(String notice);

    void showErrorMessage(String message);

    void showLoading();

    void showEmptyCart();

    void goToConfirmOrder();
}
