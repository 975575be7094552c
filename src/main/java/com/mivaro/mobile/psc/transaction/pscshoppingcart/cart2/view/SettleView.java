package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;

import java.util.List;

/**
 * The confirm-order screen of cart two as SettlePresenter drives it.
 */
public interface SettleView extends BaseView {

    void onStoreInfoMissing();

    void onCommitFail();

    void onGetOrderFailed(String message);

    void onGetOrderSuccess(PSCShopCart2Data data);

    /** An online order to pay at the cashier with the pay info the server signed. */
    void payByCashier(String orderNo, List<OrderIds> orderIds);

    void payByAlipay(String orderNo, List<OrderIds> orderIds);

    /** Submitted with no online payment to make now. */
    void onOrderSubmitted(List<OrderIds> orderIds);

    /** Submitted and already paid (by credit or prepaid balance). */
    void onOrderPaid(List<OrderIds> orderIds);

    void onPayFailed(String message);

    void onFailedProducts(List<PSCCart2FailedProds> failedProducts);

    /** The sign state of the pay modes asked for when the pay-way list opens (request 18). */
    void onUnifiedSignResult(List<UnifiedSignResultVO> signResults, int requestCode);

    /** The sign state asked for when an order is submitted with pay mode "07" (request 19). */
    void onSubmitUnifiedSignResult(List<UnifiedSignResultVO> signResults, int requestCode);

    void onPayModeUnavailable();

    void onPayModeAvailable();

    void showToastMessage(String message);
}
