/*
 * Wraps the SNPay cashier SDK: a caller sets a PayCallback, then calls startPay with order info,
 * and the SDK result is turned into one of the three callback methods. The cashierInterface
 * listener is registered on the SNPay singleton at each startPay, so the helper that started the
 * latest payment receives results. Error text is read from the activity given to the constructor,
 * not the one passed to startPay.
 */
package com.mivaro.mobile.psc.transaction.pay.cashier;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.constants.AppKeyConfig;

import java.util.Map;

/**
 * 收银台支付辅助类。需要传入Activity，然后传入支付参数。
 * 实现onPaySuccess，onPayError， onPayCancel三个回调
 */
public class CashierPayHelper {

    private Activity activity;
    private PayCallback callback;

    /**
     * pay callback
     */
    public interface PayCallback {
        /**
         * on payment success
         */
        public boolean onPaySuccess(CashierPayHelper cashierPayHelper);

        /**
         * on payment error
         */
        public void onPayError(CashierPayHelper cashierPayHelper, String errorCode, String errorMsg);

        /**
         * on payment cancel
         */
        public void onPayCancel(CashierPayHelper cashierPayHelper);

    }

    public CashierPayHelper() {
    }

    public CashierPayHelper(Activity activity) {
        this.activity = activity;
    }


    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * Registers the listener before calling pay so the result reaches this helper; the bundle
     * carries the order info plus the app key from AppKeyConfig as appId.
     */
    public void startPay(String orderInfo, Activity activity) {
        SNPay.getInstance().setCashierInterface(cashierInterface);
        Bundle payInfo = new Bundle();
        payInfo.putString("orderInfo", orderInfo);
        payInfo.putString("appId", AppKeyConfig.appKey);
        SNPay.getInstance().pay(payInfo, activity);
    }

    private CashierInterface cashierInterface = new CashierInterface() {
        @Override
        public void onCashierUpdate(SNPay.SDKResult sdkResult, Map<String, Object> map) {
            // Every branch does nothing when no callback is set; FAILURE and ERROR share one error
            // report with an empty code and a localized message.
            switch (sdkResult) {
                case SUCCESS:
                    if (callback != null) {
                        callback.onPaySuccess(CashierPayHelper.this);
                    }
                    break;
                case ABORT:
                    if (callback != null) {
                        callback.onPayCancel(CashierPayHelper.this);
                    }
                    break;
                case FAILURE:
                case ERROR:
                    if (callback != null) {
                        callback.onPayError(CashierPayHelper.this, "", activity.getString(R.string.pay_order_fail));
                    }
                    break;
                // A login-required result is reported as an error with code "5015" and an empty
                // message.
                case NEEDLOGON:
                    if (callback != null) {
                        callback.onPayError(CashierPayHelper.this, "5015", "");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
