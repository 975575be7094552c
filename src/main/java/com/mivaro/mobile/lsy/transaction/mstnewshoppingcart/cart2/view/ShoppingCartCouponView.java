/*
 * Declares, on top of BaseView, what a cart coupon screen must handle: ending the loading state,
 * showing an AreaResultBean or GuestInfo, and showing a text message.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.AreaResultBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.GuestInfo;

public interface ShoppingCartCouponView extends BaseView {
    void hideLoading();

    void showCouponInfo(AreaResultBean areaResultBean);

    void showCouponList(GuestInfo coupon);

    void showMessage(String message);
}
