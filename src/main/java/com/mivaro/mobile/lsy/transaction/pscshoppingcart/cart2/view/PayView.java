/*
 * Declares what a payment screen must support: listing or updating pay modes for a given type, and
 * showing order id lists as plain, updated, removed, paid, checked or submitted, or together with
 * an error or a message. It also shows cart data, failed products, messages, toasts and a loading
 * indicator, and receives notices of a changed pay mode, missing store info and a failed commit.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;

import java.util.List;

public interface PayView extends BaseView {

    void showTip(String msg);

    void showPayModels(List<PSCCart2PayModels> models, int type);

    void updatePayModes(List<PSCCart2PayModels> models, int type);

    void showOrderIds(List<OrderIds> orderIds);

    void updateOrderIds(List<OrderIds> orderIds);

    void showRemovedOrderIds(List<OrderIds> orderIds);

    void showPaidOrderIds(List<OrderIds> orderIds);

    void showCheckedOrderIds(List<OrderIds> orderIds);

    void showMessage(String msg);

    void showToast(String msg);

    void showBaseResp(PSCBaseResp response);

    void showCart2Data(PSCShopCart2Data data);

    void showErrorWithOrderIds(String msg, List<OrderIds> orderIds);

    void showMessageWithOrderIds(String msg, List<OrderIds> orderIds);

    void showSubmittedOrderIds(List<OrderIds> orderIds);

    void showLoading();

    void hideLoading();

    void showFailedProducts(List<PSCSettleFailedProductData> products);

    /**
     * The pay-mode list could not be read: only the default online pay ("01") is offered.
     */
    void showDefaultPayModeOnly();

    /**
     * Takes no arguments, so an implementer must read the current pay mode from its own state.
     */
    void onPayModeChanged();

    void onStoreInfoMissing();

    void onCommitFailed();

}
