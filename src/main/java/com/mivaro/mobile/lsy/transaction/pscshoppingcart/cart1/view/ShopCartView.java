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
     * The cart comes in through onCartLoaded, or through onCartCleared once it holds no goods.
     * Error text goes to showMessageDialog and other tips go to showToast.
     */
    void onCartLoaded(PSCShopCartData shopCartData);

    void onCartCleared(PSCShopCartData shopCartData);

    void onCartEmpty();

    void onRequestCartFailed();

    void onResponseError(BaseRespBean baseRespBean);

    void showQuickClearDialog(PSCQuickClearListData quickClearListData);

    void showToast(String tips);

    void showMessageDialog(String tips);

    void showLoading(boolean cancelable);

    void hideLoading();

    void onSettleSuccess();

    void onSettleError();

    void onSettleFailed(List<PSCSettleFailedProductData> products);
}
