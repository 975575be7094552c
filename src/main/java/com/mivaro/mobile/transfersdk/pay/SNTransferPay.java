package com.mivaro.mobile.transfersdk.pay;

import com.mivaro.mobile.transfersdk.pay.common.dialogs.SessionHelper;

/**
 * State of one transfer payment: whether the SDK is running, the pay order of the payment and
 * the result that ended it.
 */
public class SNTransferPay {
    private static SNTransferPay instance;

    private boolean isSDKStart;
    private String payOrderId;
    private SDKResult sdkResult;

    public enum SDKResult {
        SUCCESS, FAILURE, ABORT, NEEDLOGON, ERROR
    }

    public static synchronized SNTransferPay getInstance() {
        if (instance == null) {
            instance = new SNTransferPay();
        }
        return instance;
    }

    /**
     * True for the wallet's own app id, which the prepare screen keeps when no appId extra is
     * given.
     */
    public boolean isEpa() {
        return "120001".equals(SessionHelper.getSession());
    }

    public void setSDKStart(boolean SDKStart) {
        isSDKStart = SDKStart;
    }

    public boolean isSDKStart() {
        return isSDKStart;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setSdkResult(SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }

    public SDKResult getSdkResult() {
        return sdkResult;
    }
}
