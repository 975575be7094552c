package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCQuickClearListData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartData;

import java.util.List;

/**
 * 购物车接口类
 */
public interface ShopCartView extends BaseView {

    /**
     * Cart data comes in through showShopCart or updateShopCart. Error text goes to
     * showErrorMessage and other tips go to showMessage.
     */
    void showShopCart(PSCShopCartData shopCartData);

    void showBaseResult(BaseRespBean baseRespBean);

    void updateShopCart(PSCShopCartData shopCartData);

    void showQuickClearList(PSCQuickClearListData quickClearListData);

    void showMessage(String tips);

    void showErrorMessage(String tips);

    void showLoading();

    void hideLoading();

    void showSettleFailedProducts(List<PSCSettleFailedProductData> products);
}
