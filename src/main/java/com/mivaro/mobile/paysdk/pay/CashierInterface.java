/*
 * Receives the cashier's final SDKResult and result map from SNPay.
 */
package com.mivaro.mobile.paysdk.pay;

import java.util.Map;

public interface CashierInterface {
    public void onCashierUpdate(SNPay.SDKResult sdkResult, Map<String, Object> map);
}
