/*
 * Describes one payment option as plain strings: mode, name, description, select and support
 * flags, a signing field, a pre-deposit amount and a not-supported tip. Two pairs of accessors
 * alias the same fields. getBalance and setBalance share preDeposit with getPreDeposit and
 * setPreDeposit, and getTips and setTips share noSupTipsMsg with getNoSupTipsMsg and
 * setNoSupTipsMsg, so setting through either name changes what both return.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PSCCart2PayModels implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //付款方式文案
    private String payDesc;
    private String payMode;
    /**
     * selectFlag and supportFlag are strings, not booleans, so their accepted values are decided
     * by whoever fills them.
     */
    private String selectFlag;
    private String supportFlag;
    private String payName;
    private String unifiedSign;

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public String getPreDeposit() {
        return preDeposit;
    }

    public void setPreDeposit(String preDeposit) {
        this.preDeposit = preDeposit;
    }

    private String preDeposit;
    //不支持信息
    private String noSupTipsMsg;

    public String getNoSupTipsMsg() {
        return noSupTipsMsg;
    }

    public void setNoSupTipsMsg(String noSupTipsMsg) {
        this.noSupTipsMsg = noSupTipsMsg;
    }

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

    public void setSupportFlag(String mSupportFlag) {
        this.supportFlag = mSupportFlag;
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
     * Alias of getPreDeposit; for example setPreDeposit("10") makes getBalance return "10".
     */
    public String getBalance() {
        return preDeposit;
    }

    public void setBalance(String preDeposit) {
        this.preDeposit = preDeposit;
    }

    public String getTips() {
        return noSupTipsMsg;
    }

    public void setTips(String noSupTipsMsg) {
        this.noSupTipsMsg = noSupTipsMsg;
    }
}
