/*
 * Declares, on top of BaseView, the callbacks a cart screen implements for loading state, network
 * and request errors, cart details and summary, staff lists, coupon check, use and cancel
 * outcomes, salesman and IMEI binding errors, refresh completion and order submission. Most
 * failure callbacks receive the raw BaseRespBean, while successes carry typed beans such as
 * CartSummaryBean and CartDataBean.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataBody;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.PSCStaffBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartInfo;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartStaffResultBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartSummaryBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartDataBean;

import java.util.List;

public interface ShoppingCartStaffView extends BaseView {
    void showLoading();

    void hideLoading();

    void showNetworkError();

    void showResult(BaseRespBean result);

    void showDetail(CartDataBody body, BaseRespBean bean);

    void showEmpty();

    void showStaffList(List<PSCStaffBean> staffList);

    void showRequestError(BaseRespBean result);

    void checkCouponsFail(BaseRespBean result);


  void useCouponsFail(BaseRespBean result);

  void showBindSalesmanError(BaseRespBean result);

  void showCartInfo(CartInfo result);

    void showBindImeiCodeError(BaseRespBean result);

    void showBindImeiIdError(BaseRespBean result);



    /**
     * Takes no data and only signals that a refresh has finished.
     */
    void onRefreshDone();

    void checkCouponsSuccess(CartSummaryBean result);

    void showCancelCouponsError(BaseRespBean result);

    void onSubmitOrderSuccess(CartDataBean result);

    void showCartError(CartStaffResultBean result);
}
