/*
 * Callbacks for the shopping cart view. Cart content, checkout, refresh and select-all each have a
 * show and hide pair, and stores are shown, updated or removed one CartBlock at a time. There are
 * eleven error callbacks, and all of them take the same BaseRespBean, so the method name alone
 * tells an implementation which step failed.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAddress;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartBlock;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataBody;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.AreaResultBean;

public interface ShopcartView extends BaseView {
    void hideCartContent();

    void hideCheckout();

    void hideRefresh();

    void hideSelectAll();

    void onCartError(BaseRespBean baseRespBean);

    void onCheckError(BaseRespBean baseRespBean);

    void onDeleteError(BaseRespBean baseRespBean);

    void onFetchError(BaseRespBean baseRespBean);

    void onGoodsError(BaseRespBean baseRespBean);

    void onInsuranceError(BaseRespBean baseRespBean);

    void onPromoError(BaseRespBean baseRespBean);

    void onRefreshError(BaseRespBean baseRespBean);

    void onSaveError(BaseRespBean baseRespBean);

    void onStoreError(BaseRespBean baseRespBean);

    void onUpdateError(BaseRespBean baseRespBean);

    void removeStore(CartBlock cartBlock);

    void showCartContent();

    void showCheckout();

    void showEmptyCart();

    void showEmptyState();

    void showGoods(CartAddress cartAddress);

    /**
     * Takes an AreaResultBean from the cart2 bean package rather than a cart1 type.
     */
    void showInsuranceProduct(AreaResultBean areaResultBean);

    void showLoginPrompt();

    void showMessage(String applyId);

    void showPromo(CartDataBody cartDataBody);

    void showRefresh();

    void showSelectAll();

    void showStore(CartBlock cartBlock);

    void showToast(String status);

    void updateStore(CartBlock cartBlock);
}
