/*
 * Describes one payment option: its mode code, display name, selection and support flags, the
 * reason it cannot be used, hint text and account figures. Every field, including balance and
 * accountAmount, is a String, so amounts and flags reach callers unparsed and any numeric or
 * boolean reading happens elsewhere.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PSCCart2PayModels implements Serializable{
    /**
     * Static, so shared across instances and skipped by serialization; no method in this class
     * reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //unifiedSign 支付模式 后台
    private String unifiedSign;
    //payMode 支付方式编码 后台
    private String payMode;
    //selectFlag 选择标志 后台
    private String selectFlag;
    //supportFlag 是否支付标志 后台
    private String supportFlag;
    //payName 支付方式名称 后台
    private String payName;
    //balance 余额 后台
    private String balance;
    //tips 提示语 后台
    private String tips;
    //noUseReason 不可用原因 后台
    private String noUseReason;
    //accountAmount 账户金额 后台
    private String accountAmount;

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

    /**
     * selectFlag and supportFlag are returned exactly as stored; this class attaches no meaning to
     * their values, and each is null until set.
     */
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

    /**
     * balance and accountAmount are separate strings, and no relation between them is enforced
     * here.
     */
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

    public String getNoUseReason() {
        return noUseReason;
    }

    public void setNoUseReason(String noUseReason) {
        this.noUseReason = noUseReason;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }
}
