/*
 * Carries which payment ways a checkout allows (online, cash on delivery, card terminal and online
 * Alipay) as booleans, plus the default way as a String and whether a contract must be signed.
 * Each flag is false until set, so an object built without server data reports every way as
 * unsupported.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PSCCart2PayModelDTO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 在线支付
    private boolean supportOnline;
    // 货到付款
    private boolean supportCash;
    // 刷卡支付
    private boolean supportPOS;
    // 默认支付方式
    private String defaultPayWay;
    //是否签合同
    private boolean signContract;
    //是否支持支付宝线上支付
    private boolean supportOnlineAlipay;

    public boolean isSignContract() {
        return signContract;
    }

    public void setSignContract(boolean signContract) {
        this.signContract = signContract;
    }

    public void setSupportOnline(boolean supportOnline) {
        this.supportOnline = supportOnline;
    }

    public boolean getSupportOnline() {
        return supportOnline;
    }

    public void setSupportCash(boolean supportCash) {
        this.supportCash = supportCash;
    }

    public boolean getSupportCash() {
        return supportCash;
    }

    public void setSupportPOS(boolean supportPOS) {
        this.supportPOS = supportPOS;
    }

    public boolean getSupportPOS() {
        return supportPOS;
    }

    public void setDefaultPayWay(String defaultPayWay) {
        this.defaultPayWay = defaultPayWay;
    }

    /**
     * defaultPayWay is free text, and nothing here checks that it names a way whose support flag
     * is true.
     */
    public String getDefaultPayWay() {
        return defaultPayWay;
    }

    public boolean getSupportOnlineAlipay() {
        return supportOnlineAlipay;
    }

    public void setSupportOnlineAlipay(boolean supportOnlineAlipay) {
        this.supportOnlineAlipay = supportOnlineAlipay;
    }
}
