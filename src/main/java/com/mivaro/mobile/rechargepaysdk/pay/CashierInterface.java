package com.mivaro.mobile.rechargepaysdk.pay;

import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay.SDKResult;

import java.util.Map;

/**
 * 支付结果回调方法
 */
public interface CashierInterface {
    /**
     * 支付回调
     * @param result 支付结果
     * @param extra 支付参数
     */
    void onCashierUpdate(SDKResult result, Map<String, Object> extra);
}
