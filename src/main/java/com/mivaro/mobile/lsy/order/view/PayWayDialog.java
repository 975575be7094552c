package com.mivaro.mobile.lsy.order.view;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.PaySdkQueryManager;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModesResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PaySdkQueryResult;

import java.util.Map;

/**
 * The orders' way into the cashier: it pays an order's pay info there and tells the cashier
 * callback how it ended, and it asks the cashier about an order's instalment pay way (EPP_PURCHASE)
 * and tells the pay way and stamp callbacks what it found.
 */
public class PayWayDialog {

    /** Told how a payment in the cashier ended. */
    public interface CashierCallback {
        boolean onPaySuccess(PayWayDialog dialog);

        void onPayFail(PayWayDialog dialog, String errorCode, String errorMessage);

        void onPayCancel(PayWayDialog dialog);
    }

    /** Told whether the instalment pay way may be used, with its balance or its tips. */
    public interface PayWayCallback {
        void onSignSupported(String balance);

        void onSignUnsupported(String tips);

        /** The pay way is there but not shown to this user. */
        void onSignFailed();

        /** The query failed, or found no such pay way. */
        void onSignError();
    }

    /** Told the instalment pay way's stamp, with the query's number, or why there is none. */
    public interface PayStampCallback {
        void onPayModeStamp(PayModeStamp stamp, String queryBizNo);

        void onPayModeError(String message);
    }

    private static final String INSTALMENT_PAY_TYPE = "EPP_PURCHASE";

    private final Activity activity;
    private CashierCallback cashierCallback;
    private PayWayCallback payWayCallback;
    private PayStampCallback payStampCallback;

    public PayWayDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCashierCallback(CashierCallback callback) {
        cashierCallback = callback;
    }

    public void setPayWayCallback(PayWayCallback callback) {
        payWayCallback = callback;
    }

    public void setPayStampCallback(PayStampCallback callback) {
        payStampCallback = callback;
    }

    /** Opens the cashier for the pay info of the orders. */
    public void pay(String payInfo, Activity context, String orderNos) {
        SNPay.getInstance().setCashierInterface(new CashierInterface() {
            @Override
            public void onCashierUpdate(SNPay.SDKResult result, Map<String, Object> responseData) {
                if (cashierCallback == null) {
                    return;
                }
                if (result == SNPay.SDKResult.SUCCESS) {
                    cashierCallback.onPaySuccess(PayWayDialog.this);
                } else if (result == SNPay.SDKResult.ABORT) {
                    cashierCallback.onPayCancel(PayWayDialog.this);
                } else {
                    cashierCallback.onPayFail(PayWayDialog.this, SNPay.getInstance().getPayErrorCode(),
                            activity.getString(R.string.lsy_order_pay_order_fail));
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", payInfo);
        bundle.putString("appId", UrlConfig.PAY_APP_ID);
        SNPay.getInstance().pay(bundle, context);
    }

    /** Asks the cashier for the pay ways of the signed pay info and reports the instalment one. */
    public void queryUnifiedSign(String unifiedSign) {
        PaySdkQueryManager.getInstance().queryPayModes(unifiedSign, new PaySdkQueryManager.PayModesQueryListener() {
            @Override
            public void onResult(PaySdkQueryResult result) {
                onPayModes(result);
            }
        });
    }

    private void onPayModes(PaySdkQueryResult result) {
        if (result != null && "0000".equals(result.getStatus()) && result.getObj() instanceof PayModesResponseBean) {
            PayModesResponseBean bean = (PayModesResponseBean) result.getObj();
            if (bean.getPayModeStamp() != null) {
                for (Object item : bean.getPayModeStamp()) {
                    PayModeStamp stamp = (PayModeStamp) item;
                    if (stamp == null || !INSTALMENT_PAY_TYPE.equals(stamp.getPayTypeCode())) {
                        continue;
                    }
                    if (!stamp.isIsShow()) {
                        stampError(result.getMessage());
                        if (payWayCallback != null) {
                            payWayCallback.onSignFailed();
                        }
                    } else if (stamp.isIsUsable()) {
                        if (payWayCallback != null) {
                            payWayCallback.onSignSupported(stamp.getBalance());
                        }
                        if (payStampCallback != null) {
                            payStampCallback.onPayModeStamp(stamp, bean.getQueryBizNo());
                        }
                    } else {
                        stampError(result.getMessage());
                        if (payWayCallback != null) {
                            payWayCallback.onSignUnsupported(stamp.getTips());
                        }
                    }
                    return;
                }
            }
        }
        stampError(result == null ? null : result.getMessage());
        if (payWayCallback != null) {
            payWayCallback.onSignError();
        }
    }

    private void stampError(String message) {
        if (payStampCallback != null) {
            payStampCallback.onPayModeError(message);
        }
    }
}
