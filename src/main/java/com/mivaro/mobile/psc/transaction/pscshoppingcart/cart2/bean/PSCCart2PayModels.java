/*
 * Describes one pay mode as seven String fields, each with a getter and setter that store and
 * return the reference unchanged. Flags, balance and text all stay strings, so no parsing,
 * defaults or validation happen here, and callers decide how a flag value reads as yes or no.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;

public class PSCCart2PayModels implements Serializable {
    private String selectFlag;//是否选择此支付方式
    /**
     * Balance stays text, so arithmetic or comparison needs parsing by the reader, which fails on
     * empty or non-numeric input.
     */
    private String balance;//当前可用余额
    private String unifiedSign;//统一支付协议标志
    private String supportFlag;//该支付方式是否支持
    private String tips;//支付方式需展示的提示语
    /**
     * payMode and payName are separate fields; nothing here keeps a name in step with its mode.
     */
    private String payMode;//支付方式
    private String payName;//支付方式名称

    public String getUnifiedSign() {
        return unifiedSign;
    }

    public void setUnifiedSign(String unifiedSign) {
        this.unifiedSign = unifiedSign;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(String selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setSupportFlag(String supportFlag) {
        this.supportFlag = supportFlag;
    }

    public String getSupportFlag() {
        return supportFlag;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }


}
