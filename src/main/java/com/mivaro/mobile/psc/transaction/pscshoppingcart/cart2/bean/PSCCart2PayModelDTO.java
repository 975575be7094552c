/*
 * Stores payment-option settings as five primitive booleans plus a default pay-way name, with
 * accessors that only assign and return them.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;

public class PSCCart2PayModelDTO implements Serializable {
    /**
     * Primitive booleans default to false, so a new or partly filled object reports no contract
     * signed and every option unsupported until a setter runs.
     */
    private boolean signContract;
    private boolean supportOnline;
    private boolean supportCash;
    private boolean supportPOS;

    private boolean supportOnlineAlipay;//是否支持在线支付(支付宝)
    /**
     * Null until set; unlike the flags it has no default.
     */
    private String defaultPayWay;//默认支付方式名称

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

    public String getDefaultPayWay() {
        return defaultPayWay;
    }

    /**
     * Only signContract uses an is-prefixed getter; the other four booleans are read through
     * get-prefixed methods, which matters when renaming or adding properties.
     */
    public boolean getSupportOnlineAlipay() {
        return supportOnlineAlipay;
    }

    public void setSupportOnlineAlipay(boolean supportOnlineAlipay) {
        this.supportOnlineAlipay = supportOnlineAlipay;
    }
}
