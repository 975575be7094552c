/*
 * Holds two String values, payMode and unifiedSign, set and read through plain accessors. Both are
 * null until set, and nothing here validates them.
 */
package com.mivaro.mobile.lsy.order.bean;

public class UnifiedSignResultVO {
    private String payMode;
    private String unifiedSign;

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getUnifiedSign() {
        return unifiedSign;
    }

    public void setUnifiedSign(String unifiedSign) {
        this.unifiedSign = unifiedSign;
    }
}
