/*
 * Plain value pair of a pay mode and its unified sign string, as listed in the data of
 * PSCUnifiedSignResp.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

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
