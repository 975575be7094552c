/*
 * Wraps the payment SDK for one order. pay2 and directPay2 register the shared cashierCallback on
 * the SNPay singleton and start payment with a bundle holding the order data and app id. The SDK's
 * results then reach PayResultListener, and on success an order request is sent for the stored
 * orderId. queryPayModes asks the SDK for payment modes and reports the EPP_PURCHASE entry to both
 * query callbacks. Listeners are read from fields when a result arrives, so they must be set
 * before paying or querying.
 */
package com.mivaro.mobile.psc.transaction.pay.cashier;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.PaySdkQueryManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModesResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PaySdkQueryResult;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.request.OrderNosRequest;

import java.util.Map;

/**
 * 收银台封装类
 */
public class CashierPayer {

    // 订单编号
    private String orderId;
    // 支付回调
    private PayResultListener resultListener;
    // 支付方式回调
    private PayModeCallback queryCallback;
    // 余额查询处理回调
    private BalanceCallback balanceCallback;

    /**
     * Set only by the one-argument constructor and used to load the failure message string.
     */
    private Activity activity;

    /**
     * One instance is registered with the SDK on each pay call. Every branch does nothing when no
     * result listener is set, and the order request is skipped too. The boolean returned by
     * onPaySuccess is ignored, and result values not listed in the switch are dropped.
     */
    private CashierInterface cashierCallback = new CashierInterface() {
        @Override
        public void onCashierUpdate(SNPay.SDKResult result, Map<String, Object> map) {
            switch (result) {
                case SUCCESS:
                    if (resultListener != null) {
                        resultListener.onPaySuccess(CashierPayer.this);
                        startCartOrderTask();
                    }
                    break;
                case ABORT:
                    if (resultListener != null) {
                        resultListener.onPayAbort(CashierPayer.this);
                    }
                    break;
                case ERROR:
                case FAILURE:
                    if (resultListener != null) {
                        // ERROR and FAILURE share this branch: an empty code and a message from
                        // resources, which needs the activity passed to the constructor.
                        resultListener.onPayError(CashierPayer.this, "", activity.getString(R.string.pay_order_fail));
                    }
                    break;
                case NEEDLOGON:
                    if (resultListener != null) {
                        // Reports the fixed code with an empty description instead of a resource
                        // message.
                        resultListener.onPayError(CashierPayer.this, "5015", "");
                    }
                    break;
            }
        }
    };

    public interface PayResultListener {
        boolean onPaySuccess(CashierPayer payer);

        void onPayError(CashierPayer payer, String code, String desc);

        void onPayAbort(CashierPayer payer);
    }

    /**
     * queryPayModes calls at most one of these per query, chosen by the EPP_PURCHASE entry.
     */
    public interface PayModeCallback {
        void onModeNotShown();

        void onModeUnusable(String tips);

        void onModeFailed(String queryBalance);

        void onNoPayMode();
    }

    public interface BalanceCallback {
        /**
         * 可以使用的余额
         */
        void onUsableBalance(PayModeStamp stamp, String queryBizNo);

        /**
         * 余额查询错误
         */
        void onQueryError(String desc);
    }

    /**
     * Leaves activity null, so the ERROR and FAILURE branches have no activity to load their
     * message from.
     */
    public CashierPayer() {

    }

    public CashierPayer(Activity activity) {
        this.activity = activity;
    }

    public void setResultListener(PayResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setQueryCallback(PayModeCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    public void setBalanceCallback(BalanceCallback balanceCallback) {
        this.balanceCallback = balanceCallback;
    }

    public void pay2(String data, Activity activity, String orderId) {
        // Stored for startCartOrderTask, which runs once payment succeeds.
        this.orderId = orderId;
        // Registered again on every call because SNPay is a singleton whose interface another
        // payer may have replaced.
        SNPay.getInstance().setCashierInterface(cashierCallback);
        Bundle bundle2 = new Bundle();
        bundle2.putString("orderInfo", data);
        bundle2.putString("appId", UrlConfig.PAY_APP_ID);
        SNPay.getInstance().pay(bundle2, activity);
    }

    /**
     * Same as pay2, except that payment starts through SNPay.directPay.
     */
    public void directPay2(String data, Activity activity, String orderId) {
        this.orderId = orderId;
        SNPay.getInstance().setCashierInterface(cashierCallback);
        Bundle bundle2 = new Bundle();
        bundle2.putString("orderInfo", data);
        bundle2.putString("appId", UrlConfig.PAY_APP_ID);
        SNPay.getInstance().directPay(bundle2, activity);
    }

    public void queryPayModes(String orderNo) {
        PaySdkQueryManager.getInstance().queryPayModes(orderNo, new PaySdkQueryManager.PayModesQueryListener() {
            @Override
            public void onResult(PaySdkQueryResult paySdkQueryResult) {
                // Accepts only status "0000" with a PayModesResponseBean payload; instanceof also
                // rejects a null payload.
                if (paySdkQueryResult != null && paySdkQueryResult.getStatus().equals("0000") && paySdkQueryResult.getObj() instanceof PayModesResponseBean) {
                    PayModesResponseBean responseBean = (PayModesResponseBean) paySdkQueryResult.getObj();
                    if (responseBean != null) {
                        if (GeneralUtils.isNotNullOrZeroSize(responseBean.getPayModeStamp())) {
                            // The first non-null stamp with code EPP_PURCHASE decides the outcome,
                            // and every branch below returns, so any later stamps are never
                            // examined.
                            for (int i = 0; i < responseBean.getPayModeStamp().size(); i++) {
                                PayModeStamp stamp = responseBean.getPayModeStamp().get(i);
                                if (stamp != null && "EPP_PURCHASE".equals(stamp.getPayTypeCode())) {
                                    // Example: if isShow and isUsable are both true, onModeFailed
                                    // gets the balance and onUsableBalance gets the stamp and
                                    // queryBizNo. If shown but not usable, the result is
                                    // onQueryError plus onModeUnusable with the tips. If not
                                    // shown, the result is onQueryError plus onModeNotShown.
                                    if (stamp.isIsShow()) {
                                        if (stamp.isIsUsable()) {
                                            if (queryCallback != null) {
                                                queryCallback.onModeFailed(stamp.getBalance());
                                            }
                                            if (balanceCallback != null) {
                                                balanceCallback.onUsableBalance(stamp, responseBean.getQueryBizNo());
                                            }
                                            return;
                                        } else {
                                            if (balanceCallback != null) {
                                                balanceCallback.onQueryError(paySdkQueryResult.getMessage());
                                            }
                                            if (queryCallback != null) {
                                                queryCallback.onModeUnusable(stamp.getTips());
                                            }
                                            return;
                                        }
                                    } else {
                                        if (balanceCallback != null) {
                                            balanceCallback.onQueryError(paySdkQueryResult.getMessage());
                                        }
                                        if (queryCallback != null) {
                                            queryCallback.onModeNotShown();
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    // Reached after a successful query whose stamp list is empty or has no
                    // EPP_PURCHASE entry.
                    if (balanceCallback != null) {
                        balanceCallback.onQueryError(paySdkQueryResult.getMessage());
                    }
                    if (queryCallback != null) {
                        queryCallback.onNoPayMode();
                    }
                } else {
                    if (balanceCallback != null) {
                        // The message is null when the SDK returned no result at all.
                        balanceCallback.onQueryError(paySdkQueryResult != null ? paySdkQueryResult.getMessage() : null);
                    }
                    if (queryCallback != null) {
                        queryCallback.onNoPayMode();
                    }
                }
            }
        });
    }

    /**
     * Sends the order number stored by the last pay2 or directPay2 call with a fixed request id of
     * 20.
     */
    private void startCartOrderTask() {
        OrderNosRequest request = new OrderNosRequest();
        request.setOrderNos(orderId);
        request.setId(20);
        request.execute();
    }
}
