package com.mivaro.mobile.rechargepaysdk.pay.common.helper;

import com.mivaro.mobile.rechargepaysdk.pay.ActivityStack;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;

/**
 * Ends a recharge with its result: keeps the result, closes the SDK's screens and hands the
 * result to the caller's CashierInterface.
 */
public final class RechargeResultHandler {
    private RechargeResultHandler() {
    }

    public static void notifyResult(SNRechargePay.SDKResult result) {
        SNRechargePay.getInstance().setSdkResult(result);
        ActivityStack.getInstance().finishAll();
        SNRechargePay.getInstance().cashierUpdate();
    }
}
