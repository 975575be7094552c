/*
 * Builds request bundles from order info for a no-card payment flow and sends them through a new
 * AddCardNetHelper each time. requestNoCardResponse sends the order identifiers under request code
 * 1045. requestNoCardBankSuccess sends the same identifiers plus the selected card's codes and the
 * user's identity details under code 1046. The caller supplies each callback, and this class never
 * reads the responses itself.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.actions;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankSuccessBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardRcsList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.presenter.AddCardNetHelper;

public class NoCardPaymentController {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each of these two fields holds only the request sent most recently by its method, because
     * every call replaces it.
     */
    protected BaseCashierRequest<NoCardResponseInfoBean> noCardResponseRequest;

    protected BaseCashierRequest<NoCardBankSuccessBean> noCardBankSuccessRequest;

    /**
     * orderInfoBean must be non-null. Its values are put as given, with no null or empty checks,
     * unlike the installment controller.
     */
    public void requestNoCardResponse(OrderInfoBean orderInfoBean, ResponseCallback<CashierBean> callback) {
        if (PatchProxy.proxy(new Object[]{orderInfoBean, callback}, this, changeQuickRedirect, false, 28238, new Class[]{OrderInfoBean.class, ResponseCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        noCardResponseRequest = new AddCardNetHelper<>();
        Bundle args = new Bundle();
        args.putString("payOrderId", orderInfoBean.getPayOrderId());
        args.putString("orderType", orderInfoBean.getOrderType());
        args.putStringArray("merchantOrderIds", orderInfoBean.getMerchantOrderIds());
        noCardResponseRequest.sendRequest(args, 1045, callback, NoCardResponseInfoBean.class);
    }

    /**
     * orderInfoBean and selectedCard must both be non-null, since their getters are called without
     * a check.
     */
    public void requestNoCardBankSuccess(OrderInfoBean orderInfoBean, NoCardRcsList selectedCard, String userName, String userId, ResponseCallback<CashierBean> callback) {
        if (PatchProxy.proxy(new Object[]{orderInfoBean, selectedCard, userName, userId, callback}, this, changeQuickRedirect, false, 28239, new Class[]{OrderInfoBean.class, NoCardRcsList.class, String.class, String.class, ResponseCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        noCardBankSuccessRequest = new AddCardNetHelper<>();
        Bundle args = new Bundle();
        args.putString("payOrderId", orderInfoBean.getPayOrderId());
        args.putString("orderType", orderInfoBean.getOrderType());
        args.putStringArray("merchantOrderIds", orderInfoBean.getMerchantOrderIds());
        // The card's codes are copied straight from the chosen NoCardRcsList entry.
        args.putString("rcsCode", selectedCard.getRcsCode());
        args.putString("providerCode", selectedCard.getProviderCode());
        args.putString("payTypeCode", selectedCard.getPayTypeCode());
        args.putString("payChannelCode", selectedCard.getPayChannelCode());
        // 用户身份信息
        args.putString("name", userName);
        args.putString("idNo", userId);
        // idType is always the fixed value "01", whatever identity the caller passes in.
        args.putString("idType", "01");
        args.putString("cardType", selectedCard.getCardType());
        // The response is parsed as NoCardBankSuccessBean and passed to the caller's callback.
        noCardBankSuccessRequest.sendRequest(args, 1046, callback, NoCardBankSuccessBean.class);
    }
}
