/*
 * Starts payments through the SNPay SDK and turns the SDK's results into CashierCallback calls. It
 * also queries an order's pay modes and reports the EPP_PURCHASE option through two optional
 * callbacks. pay2, payWithListener and payDirect each refresh the device token, record the order
 * info, store orderSource and register a CashierInterface. They then hand SNPay a bundle with
 * orderInfo and the app id. pay2 and payDirect register the inner cashierListener, while
 * payWithListener registers the caller's listener. The callback fields are read when results
 * arrive, so they should be set before paying or querying.
 */
package com.mivaro.mobile.lsy.transaction.pay.cashier;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.DeviceInfoUtil2;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay.CartRefreshTask;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.PaySdkQueryManager;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModesResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PaySdkQueryResult;

import java.util.Map;

/**
 * describe 收银台支付
 */

public class CashierPayManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the one-argument constructor sets this, and cashierListener reads a string resource
     * from it on FAILURE and ERROR.
     */
    private Activity activity;
    /**
     * Overwritten by each pay call and read later by refreshCart. A second payment started before
     * the first returns changes the source used for the refresh.
     */
    private String orderSource;

    public void setCallback(CashierCallback callback) {
        this.callback = callback;
    }

    /**
     * Read by cashierListener. Without it, SDK results are only reported to statistics and the
     * cart is not refreshed.
     */
    private CashierCallback callback;

    public interface CashierCallback {
        /**
         * cashierListener ignores the boolean this returns.
         */
        boolean onPaySuccess(CashierPayManager manager);

        void onPayFail(CashierPayManager manager, String code, String errStr);

        void onPayAbort(CashierPayManager manager);
    }

    /**
     * Optional receiver of the EPP_PURCHASE outcome from queryPayModes; when set, one of its
     * methods is called for each query result.
     */
    private PayStampCallback stampCallback;

    public void setStampCallback(PayStampCallback stampCallback) {
        this.stampCallback = stampCallback;
    }

    /**
     * onBalance means shown and usable, with the stamp's balance. onNotUsable means shown but not
     * usable, with its tips. onNotShown means the stamp is not to be shown. onUnavailable means
     * there is no EPP_PURCHASE stamp or the query did not succeed.
     */
    public interface PayStampCallback {
        void onBalance(String money);

        void onNotUsable(String desc);

        void onNotShown();

        void onUnavailable();
    }

    /**
     * Optional; receives the usable stamp with the query business number, or the result message in
     * every other case.
     */
    private PayModeQueryCallback queryCallback;

    public void setQueryCallback(PayModeQueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }


    public interface PayModeQueryCallback {
        void onStamp(PayModeStamp stamp, String queryNo);

        void onMessage(String message);
    }

    public CashierPayManager(Activity activity) {
        this.activity = activity;
    }

    public CashierPayManager() {
    }

    /**
     * Pays through SNPay.pay with cashierListener, so results go to the CashierCallback set by
     * setCallback.
     */
    public void pay2(String orderInfo, Activity context, String orderSource) {
        if (PatchProxy.proxy(new Object[]{orderInfo, context, orderSource}, this, changeQuickRedirect, false, 24309, new Class[]{String.class, Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PayKernelApplication.setDfpToken(DeviceInfoUtil2.getDfpToken());
        StatisticsHelper.reportPayError(orderInfo, StatisticsHelper.resultSuccess);
        this.orderSource = orderSource;
        SNPay.getInstance().setCashierInterface(cashierListener);
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);
        bundle.putString("appId", UrlConfig.PAY_APP_ID);
        SNPay.getInstance().pay(bundle, context);
    }

    /**
     * Works like pay2, but the caller's listener receives the SDK results directly.
     * CashierCallback is not called and the cart is not refreshed.
     */
    public void payWithListener(String orderInfo, Activity context, String orderSource, CashierInterface listener) {
        if (PatchProxy.proxy(new Object[]{orderInfo, context, orderSource, listener}, this, changeQuickRedirect, false, 24310, new Class[]{String.class, Activity.class, String.class, CashierInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        PayKernelApplication.setDfpToken(DeviceInfoUtil2.getDfpToken());
        StatisticsHelper.reportPayError(orderInfo, StatisticsHelper.resultSuccess);
        this.orderSource = orderSource;
        SNPay.getInstance().setCashierInterface(listener);
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);
        bundle.putString("appId", UrlConfig.PAY_APP_ID);
        SNPay.getInstance().pay(bundle, context);
    }

    /**
     * Works like pay2 but goes through SNPay.directPay, with results still handled by
     * cashierListener.
     */
    public void payDirect(String orderInfo, Activity context, String orderSource) {
        if (PatchProxy.proxy(new Object[]{orderInfo, context, orderSource}, this, changeQuickRedirect, false, 24311, new Class[]{String.class, Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PayKernelApplication.setDfpToken(DeviceInfoUtil2.getDfpToken());
        StatisticsHelper.reportPayError(orderInfo, StatisticsHelper.resultSuccess);
        this.orderSource = orderSource;
        SNPay.getInstance().setCashierInterface(cashierListener);
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);
        bundle.putString("appId", UrlConfig.PAY_APP_ID);
        SNPay.getInstance().directPay(bundle, context);
    }


    /**
     * Reports through stampCallback and queryCallback instead of a return value; either may be
     * unset.
     */
    public void queryPayModes(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 24312, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        PayKernelApplication.setDfpToken(DeviceInfoUtil2.getDfpToken());
        PaySdkQueryManager.getInstance().queryPayModes(orderNo, new PaySdkQueryManager.PayModesQueryListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(PaySdkQueryResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 24314, new Class[]{PaySdkQueryResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.reportPayError(result.toString(), StatisticsHelper.resultSuccess);

                // Only status "0000" with a PayModesResponseBean payload counts as success;
                // anything else reports the message and onUnavailable.
                if (null != result && result.getStatus().equals("0000") && result.getObj() instanceof PayModesResponseBean) {
                    PayModesResponseBean bean = (PayModesResponseBean) result.getObj();
                    if (bean != null && CollectionUtils.isNotEmpty(bean.getPayModeStamp())) {
                        // 只处理第一个 EPP_PURCHASE 支付方式
                        for (int i = 0; i < bean.getPayModeStamp().size(); i++) {
                            PayModeStamp stamp = bean.getPayModeStamp().get(i);
                            // A stamp that is shown and usable gives onBalance and onStamp. One
                            // that is shown but unusable gives onMessage and onNotUsable with the
                            // stamp's tips. One that is not shown gives onMessage and onNotShown.
                            if (stamp != null && "EPP_PURCHASE".equals(stamp.getPayTypeCode())) {
                                if (stamp.isIsShow()) {
                                    if (stamp.isIsUsable()) {
                                        if (stampCallback != null) {
                                            stampCallback.onBalance(stamp.getBalance());
                                        }
                                        if (queryCallback != null) {
                                            queryCallback.onStamp(stamp, bean.getQueryBizNo());
                                        }

                                    } else {
                                        if (queryCallback != null) {
                                            queryCallback.onMessage(result.getMessage());
                                        }
                                        if (stampCallback != null) {
                                            stampCallback.onNotUsable(stamp.getTips());
                                        }

                                    }

                                } else {
                                    if (queryCallback != null) {
                                        queryCallback.onMessage(result.getMessage());
                                    }

                                    if (stampCallback != null) {
                                        stampCallback.onNotShown();
                                    }

                                }
                                // Returning here skips the unavailable fallback below, so later
                                // stamps in the list are never looked at.
                                return;
                            }
                        }
                    }
                    // Reached when the stamp list is empty or holds no EPP_PURCHASE stamp.
                    if (queryCallback != null) {
                        queryCallback.onMessage(result.getMessage());
                    }
                    if (stampCallback != null) {
                        stampCallback.onUnavailable();
                    }
                } else {
                    if (queryCallback != null) {
                        queryCallback.onMessage(result.getMessage());
                    }
                    if (stampCallback != null) {
                        stampCallback.onUnavailable();
                    }
                }
            }
        });
    }

    /**
     * Registered with SNPay by pay2 and payDirect. Every result is reported to StatisticsHelper,
     * with resultSuccess only for SUCCESS.
     */
    private CashierInterface cashierListener = new CashierInterface() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCashierUpdate(SNPay.SDKResult result, Map<String, Object> responseData) {
            if (PatchProxy.proxy(new Object[]{result, responseData}, this, changeQuickRedirect, false, 24315, new Class[]{SNPay.SDKResult.class, Map.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (result) {
                case SUCCESS:
                    if (callback != null) {
                        // The cart refresh runs after onPaySuccess returns, and only when a
                        // callback is set.
                        callback.onPaySuccess(CashierPayManager.this);
                        refreshCart();
                    }
                    StatisticsHelper.reportPayError("onCashierUpdate", StatisticsHelper.resultSuccess);
                    break;
                case FAILURE:
                case ERROR:
                    if (callback != null) {
                        // FAILURE and ERROR share this message, and the code passed is always
                        // empty.
                        callback.onPayFail(CashierPayManager.this, "", activity.getString(R.string.lsy_transaction_pay_order_fail));
                    }
                    StatisticsHelper.reportPayError("onCashierUpdate", StatisticsHelper.resultError);
                    break;
                case ABORT:
                    if (callback != null) {
                        callback.onPayAbort(CashierPayManager.this);
                    }
                    StatisticsHelper.reportPayError("onCashierUpdate", StatisticsHelper.resultError);
                    break;
                case NEEDLOGON:
                    if (callback != null) {
                        // NEEDLOGON is reported as a failure with an empty code and an empty
                        // message.
                        callback.onPayFail(CashierPayManager.this, "", "");
                    }
                    StatisticsHelper.reportPayError("onCashierUpdate", StatisticsHelper.resultError);
                    break;
                default:
                    // Any other result reaches no callback and is only recorded.
                    StatisticsHelper.reportPayError("onCashierUpdate", StatisticsHelper.resultError);
                    break;
            }
        }
    };


    /**
     * Starts a CartRefreshTask for the orderSource of the latest pay call; it is called only from
     * the SUCCESS branch of cashierListener.
     */
    private void refreshCart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CartRefreshTask refreshDate = new CartRefreshTask();
        refreshDate.setOrderSource(orderSource);
        refreshDate.setId(20);
        refreshDate.execute();
    }

}
